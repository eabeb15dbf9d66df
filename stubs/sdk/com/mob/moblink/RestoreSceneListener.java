// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);
    void completeRestore(Scene scene);
    void notFoundScene(Scene scene);
}
