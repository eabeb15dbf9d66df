// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.source;

public class UrlSource {
    private String uri, title;

    public String getUri() { return uri; }
    public void setUri(String s) { uri = s; }
    public void setTitle(String s) { title = s; }
}
