package com.dm.mdstream.bridge.model;

/**
 * Page settings and targets a stream page sends through the bridge as JSON.
 */
public class JSBridge {
    public String title;
    public String url;
    public String sessionId;
    public boolean enablePullDownRefresh;
}
