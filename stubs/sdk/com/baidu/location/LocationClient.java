// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps listeners, options and the started state. Once started (with privacy agreed) it reports one
 * fix to its listeners on the main looper: the location the setting stub.location gives (a Java
 * system property "lat,lng,city[,district[,province[,street]]]") as a network fix, or, unset or
 * malformed, a server-error fix (no position), as the positioning service does when it fails.
 */
public class LocationClient {
    private static boolean agreePrivacy;
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) { this.context = context; }

    public static void setAgreePrivacy(boolean agree) { agreePrivacy = agree; }

    public void registerLocationListener(BDLocationListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }
    public void setLocOption(LocationClientOption o) { option = o; }
    public void start() {
        started = agreePrivacy;
        if (!started) return;
        BDLocation fix = BDLocation.of(System.getProperty("stub.location"), option == null ? null : (String) option.values.get("coorType"));
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
    public String getVersion() { return "0.0.0"; }
}
