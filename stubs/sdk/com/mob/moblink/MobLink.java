// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mob.MobSDK;

/**
 * Scenes come from the MobLink service, which this build cannot reach, so only a scene handed in
 * from outside is restored: system property stub.moblink.scene, "path?key=value&...". Once the
 * app's listener is set, the next SceneRestorable activity that comes up (or gets a new intent)
 * takes it: the listener names the activity, which is started if needed and gets
 * onReturnSceneData, then completeRestore.
 */
public class MobLink {
    private static RestoreSceneListener listener;
    private static Scene pending;
    private static Class<? extends Activity> target;
    private static Application watched;

    public static void setRestoreSceneListener(RestoreSceneListener l) {
        listener = l;
        Context context = MobSDK.getContext();
        if (context instanceof Application && context != watched) {
            watched = (Application) context;
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) { restore(activity); }
                public void onActivityCreated(Activity activity, Bundle state) { }
                public void onActivityStarted(Activity activity) { }
                public void onActivityPaused(Activity activity) { }
                public void onActivityStopped(Activity activity) { }
                public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                public void onActivityDestroyed(Activity activity) { }
            });
        }
    }

    public static void updateNewIntent(Intent intent, Activity activity) { restore(activity); }

    private static void restore(Activity activity) {
        if (listener == null || !(activity instanceof SceneRestorable)) {
            return;
        }
        if (pending == null) {
            String given = System.getProperty("stub.moblink.scene");
            if (given == null) {
                return;
            }
            System.clearProperty("stub.moblink.scene");
            pending = Scene.parse(given);
            target = listener.willRestoreScene(pending);
            if (target == null) {
                listener.notFoundScene(pending);
                pending = null;
                return;
            }
            if (!target.isInstance(activity)) {
                activity.startActivity(new Intent(activity, target));
                return;
            }
        }
        if (target.isInstance(activity)) {
            Scene scene = pending;
            pending = null;
            ((SceneRestorable) activity).onReturnSceneData(scene);
            listener.completeRestore(scene);
        }
    }
}
