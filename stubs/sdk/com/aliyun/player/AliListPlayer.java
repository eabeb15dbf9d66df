// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import java.util.HashMap;

/**
 * A player over a list of sources keyed by uid; moveTo switches to one and prepares it. An entry with
 * no url (a vid, which needs the VOD service) is left idle.
 */
public class AliListPlayer extends AliPlayer {
    private final HashMap<String, String> urls = new HashMap<>();
    private int preloadCount;

    AliListPlayer() { }

    public void addUrl(String url, String uid) { urls.put(uid, url); }
    public void addVid(String vid, String uid) { urls.put(uid, null); }
    public void setPreloadCount(int n) { preloadCount = n; }
    public void moveTo(String uid, StsInfo sts) { moveTo(uid); }

    public void moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null || url.isEmpty()) return;
        UrlSource s = new UrlSource();
        s.setUri(url);
        setDataSource(s);
        prepare();
    }
}
