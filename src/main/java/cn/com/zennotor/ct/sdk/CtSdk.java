/*
 * Sets up Sensors Data tracking once per app and keeps the configuration used. init stores the
 * conf, turns Sensors logging on or off from conf.isDebug(), and registers app_key and channel as
 * super properties so later events include them. A JSON failure is only logged, and getConf
 * returns null before init.
 */
package cn.com.zennotor.ct.sdk;

import android.app.Application;
import android.util.Log;

import cn.com.zennotor.ct.sdk.model.CtConf;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking layer over the Sensors SDK: every event the Sensors SDK sends after init carries the
 * site's tracking key and channel.
 */
public final class CtSdk {
    public static final CtSdk INSTANCE = new CtSdk();
    private static final String TAG = "CtSdk";
    private CtConf conf;

    private CtSdk() {
    }

    public void init(Application application, CtConf conf) {
        this.conf = conf;
        SensorsDataAPI api = SensorsDataAPI.sharedInstance(application);
        api.enableLog(conf.isDebug());
        try {
            JSONObject properties = new JSONObject();
            properties.put("app_key", conf.getAppKey());
            properties.put("channel", conf.getChannel());
            api.registerSuperProperties(properties);
        } catch (JSONException e) {
            Log.e(TAG, "register properties failed", e);
        }
    }

    public CtConf getConf() {
        return conf;
    }
}
