// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the platforms the app registers; each one reports itself unavailable when used. */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        Platform p = getPlatform(name);
        if (p != null) p.devInfo.putAll(devInfo);
    }

    /** The platform of the given name, or null for a name no platform has. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null && (p = Platform.create(name)) != null) platforms.put(name, p);
        return p;
    }

    public static synchronized Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}
