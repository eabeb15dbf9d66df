// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

/** Scenes come from the MobLink service, which this build cannot reach, so no scene is ever restored. */
public class MobLink {
    private static RestoreSceneListener listener;

    public static void setRestoreSceneListener(RestoreSceneListener l) { listener = l; }
    public static void updateNewIntent(Intent intent, Activity activity) { }
}
