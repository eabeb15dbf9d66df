/*
 * Reports changes in music-stream volume to one listener. register() adds a receiver for the
 * system volume-changed broadcast. Each matching broadcast makes the receiver reach the observer
 * through a weak reference, read the current volume from AudioManager and pass it to the listener.
 * unregister() removes the receiver and drops the listener, and setListener may be called before
 * or after register.
 */
package com.galvovex.fangcheng.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

/**
 * Description: 音量变化观察类
 */
public class VolumeChangeObserver {

    private Context context;
    private AudioManager audioManager;
    private VolumeListener listener;
    private VolumeReceiver receiver;

    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    public VolumeChangeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取音量值
     */
    public int getVolume() {
        // Reads the live music-stream volume rather than a value carried in the broadcast.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 注册音量观察者
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VOLUME_CHANGED);
        receiver = new VolumeReceiver(this);
        // Only broadcasts from senders holding the named permission are delivered. The new Handler
        // binds to the calling thread's Looper, so register must run on a thread that has one, and
        // onReceive then runs on that thread.
        context.registerReceiver(receiver, intentFilter, "android.permission.CHANGE_NETWORK_STATE", new Handler());
    }

    /**
     * 设置音量监听器
     */
    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }

    /**
     * 音量广播接收者
     */
    private static class VolumeReceiver extends BroadcastReceiver {

        /**
         * Weak, so the registered receiver does not keep the observer alive; once the observer is
         * collected, broadcasts are ignored.
         */
        private WeakReference<VolumeChangeObserver> observerRef;

        VolumeReceiver(VolumeChangeObserver observer) {
            observerRef = new WeakReference<>(observer);
        }

        private boolean isVolumeChange(Intent intent) {
            // A missing stream-type extra yields −1, which fails the match, so only broadcasts
            // about STREAM_MUSIC pass.
            return intent.getAction() != null &&
                    intent.getAction().equals(ACTION_VOLUME_CHANGED) &&
                    intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (observerRef == null || observerRef.get() == null) {
                return;
            }
            VolumeListener listener = observerRef.get().listener;
            if (listener == null) {
                return;
            }
            if (isVolumeChange(intent)) {
                observerRef.get().listener.onVolumeChanged(observerRef.get().getVolume());
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

}
