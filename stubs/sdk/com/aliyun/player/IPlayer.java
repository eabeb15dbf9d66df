// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player;

import android.graphics.Bitmap;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/** Player states and listener types. */
public interface IPlayer {
    int idle = 0, initalized = 1, prepared = 2, started = 3, paused = 4, stopped = 5, completion = 6, error = 7;

    /**
     * Only the fit mode exists in this stub; the SDK also offers fill and stretch modes.
     */
    enum ScaleMode { SCALE_ASPECT_FIT }

    interface OnPreparedListener { void onPrepared(); }
    interface OnRenderingStartListener { void onRenderingStart(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnSnapShotListener { void onSnapShot(Bitmap bitmap, int width, int height); }
    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float netSpeed);
        void onLoadingEnd();
    }
}
