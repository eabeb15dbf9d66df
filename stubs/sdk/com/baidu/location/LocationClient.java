// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps listeners, options and the started state. The positioning service is not part of this build,
 * so no fix is ever delivered to the listeners.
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
    public void start() { started = agreePrivacy; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
    public String getVersion() { return "0.0.0"; }
}
