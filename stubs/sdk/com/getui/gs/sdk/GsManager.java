// Stand-in for the Getui analytics (GS) SDK (not served): only the members this app calls.
package com.getui.gs.sdk;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

/** The analytics service is not reachable from this build; events are only written to the log. */
public class GsManager {
    private static final GsManager instance = new GsManager();
    private Context context;

    public static GsManager getInstance() { return instance; }

    public void init(Context c) { context = c; }
    public void onEvent(String id) { onEvent(id, null); }
    public void onEvent(String id, JSONObject props) { Log.d("GsManager", "event " + id + " " + props); }
    public void onBeginEvent(String id) { onBeginEvent(id, null); }
    public void onBeginEvent(String id, JSONObject props) { Log.d("GsManager", "begin " + id + " " + props); }
    public void onEndEvent(String id) { onEndEvent(id, null); }
    public void onEndEvent(String id, JSONObject props) { Log.d("GsManager", "end " + id + " " + props); }
}
