package com.dm.mdstream.bridge.model;

/**
 * Share data a stream page sends: channel (null = let the user choose), title, image and link.
 */
public class ShareInfo {
    public String sChannel;
    public String shareTitle;
    public String shareImageUrl;
    public String shareWebUrl;
}
