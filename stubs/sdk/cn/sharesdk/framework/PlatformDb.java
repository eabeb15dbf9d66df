// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The stored account of a platform (empty until an authorization succeeds). */
public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();
    public String get(String key) { return data.get(key); }
    public String getUserId() { return data.get("userID"); }
    public String getUserName() { return data.get("nickname"); }
    void put(String key, String value) { data.put(key, value); }
    void clear() { data.clear(); }
}
