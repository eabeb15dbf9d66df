/*
 * Short-lived activity that routes a push tap. parseArguments keeps the Bundle it is handed.
 * initViews then does one of two things: when the app's isExistsHome flag is set and extras exist,
 * it builds a target intent from the JSON under "stringType"; otherwise it forwards that JSON to
 * SplashActivity. It finishes right after starting either one, and exceptions are printed rather
 * than skipping the finish.
 */
package com.galvovex.fangcheng.push;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiTransitActivity extends BaseActivity {

    private Bundle pushExtras;

    /**
     * Hands the raw JSON from "stringType" to the splash screen under "getuiData", flagged with
     * "isFromManyGeTui" only when there is one.
     */
    private void startSplashWithData(Bundle bundle) {

        Intent splashIntent = new Intent();
        String stringType = bundle != null ? bundle.getString("stringType") : null;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFromManyGeTui", stringType != null);
        mBundle.putString("getuiData", stringType);
        splashIntent.setClass(this, SplashActivity.class);
        splashIntent.putExtras(mBundle);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(splashIntent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_transit;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Only stores the argument for initViews, so parseArguments has to run before initViews
        // for routing to see any extras.
        try {
            pushExtras = savedInstanceState;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens the top-level JSON object under "stringType" into a Bundle, copying only values
     * parsed as Integer or String; booleans, longs, doubles, arrays and nested objects are
     * dropped. Example: {"id":5,"type":"news","score":1.5} gives int id 5 and string type "news",
     * plus isFromGeTui true. The Bundle goes to getActivityFromLinkType. Malformed JSON yields a
     * plain SplashActivity intent instead.
     */
    public Intent getActivityFromType(Bundle extras) {
        String stringType = extras.getString("stringType");
        String logMsg = "=======>" + stringType;
        Bundle bundle = new Bundle();

        bundle.putBoolean("isFromGeTui", true);

        try {
            JSONObject data = new JSONObject(stringType);
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                Object object = data.opt(next);
                if (object instanceof Integer) {
                    bundle.putInt(next, data.optInt(next, 0));
                } else if (object instanceof String) {
                    bundle.putString(next, data.optString(next, ""));
                }
            }

            return getActivityFromLinkType(bundle);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Intent(this, SplashActivity.class);
        }
    }

    @Override
    protected void initViews() {
        try {
            // With null extras the splash path also runs and receives a null bundle, so
            // isFromManyGeTui is false and getuiData is null.
            if (pushExtras != null && readApp.isExistsHome) {
                Intent intent = getActivityFromType(pushExtras);
                // A null intent from the link-type lookup starts nothing, and the activity still
                // finishes.
                if (intent != null)
                    startActivity(intent);
            } else {
                startSplashWithData(pushExtras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after either branch and after any caught exception, so this screen does not remain
        // on the back stack.
        finish();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
