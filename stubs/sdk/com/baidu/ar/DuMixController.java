// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The AR engine is not part of this build: setup, case loading, photos and recordings report
 * failure through the callbacks the caller passes.
 */
public class DuMixController {
    private static final String UNAVAILABLE = "AR engine is not available";
    private final ARProxyManager proxyManager = new ARProxyManager();
    private final List<LuaMsgListener> luaMsgListeners = new ArrayList<>();
    private DuMixStateListener stateListener;
    private DefinedLuaListener definedLuaListener;
    private DuMixCallback callback;

    public static DuMixController getInstance(Context context, DefaultParams params) { return new DuMixController(); }

    public void setStateListener(DuMixStateListener l) { stateListener = l; }
    public void setDefinedLuaListener(DefinedLuaListener l) { definedLuaListener = l; }
    public void addLuaMsgListener(LuaMsgListener l) { luaMsgListeners.add(l); }
    public ARProxyManager getARProxyManager() { return proxyManager; }
    /** Returns false: no case script runs here to receive the message. */
    public boolean sendMsg2Lua(HashMap<String, Object> msg) { return false; }

    public void setup(DuMixInput input, DuMixOutput output, DuMixCallback cb) {
        callback = cb;
        if (cb != null) cb.onSetup(true, input, output);
    }

    public void loadCase(ARType type, String casePath, String caseId) {
        if (callback != null) callback.onCaseCreate(true, caseId, UNAVAILABLE);
    }

    public void clearCase() { }
    public void changeOutputSize(int width, int height) { }
    public boolean onTouch(GLSurfaceView view, MotionEvent event) { return false; }
    public void takePicture(String path, PhotoCallback cb) { if (cb != null) cb.onPictureTake(false, UNAVAILABLE); }
    public void startRecord(String path, long maxMillis, RecordCallback cb) { if (cb != null) cb.onRecorderComplete(true, UNAVAILABLE); }
    public void stopRecord() { }
    public void pauseScene() { }
    public void resumeScene() { }
    public void pause() { }
    public void resume() { }

    public void release() {
        luaMsgListeners.clear();
        if (callback != null) callback.onRelease();
        callback = null;
    }
}
