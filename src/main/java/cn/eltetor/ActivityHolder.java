package cn.eltetor;

import android.app.Activity;

/**
 * The activity the user sees: BaseActivity records itself here when created and resumed.
 */
public class ActivityHolder {

    private static final ActivityHolder instance = new ActivityHolder();
    public Activity currentActivity;

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Class name of the current activity, or "" when there is none. */
    public String getCurrentActivityName() {
        Activity activity = currentActivity;
        return activity != null ? activity.getClass().getName() : "";
    }
}
