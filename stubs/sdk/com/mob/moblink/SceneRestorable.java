// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
