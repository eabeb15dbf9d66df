/*
 * Reports screen-on, screen-off and unlock events to a single ScreenStateListener. startListening
 * stores the listener and registers the broadcast receiver for the three screen actions only once,
 * guarded by the registered flag. It then reports the current on or off state from PowerManager
 * right away, so the caller does not wait for the next broadcast. stopListening unregisters the
 * receiver and clears the flag. The receiver sends each action to whichever listener was passed
 * last.
 */
package com.galvovex.fangcheng.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import cn.eltetor.Logger3;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ScreenListener {
    private Context context;

    private ScreenReceiver receiver;
    private ScreenStateListener listener;
    /**
     * True from a successful registerReceiver until stopListening, so repeated startListening
     * calls do not register the same receiver twice.
     */
    private boolean registered;

    public ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /** 通知当前屏幕状态 */
    private void notifyScreenState() {
        // With no context the method returns without any callback.
        if (context == null)
            return;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Only on and off can be reported here; onUserPresent comes only from the broadcast.
        if (powerManager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }
    /** 注册屏幕广播接收者 */
    private void registerScreenReceiver() {
        try{
            if (context == null || receiver == null)
                return;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Registration is skipped when this receiver is already registered.
            if (registered){
                //注册过了
                Logger3.d("ScreenListener", "注册过了");
            }else{
                // The flag is set only after registerReceiver returns, so if registration throws,
                // the flag stays false and a later startListening tries again.
                context.registerReceiver(receiver, filter);
                registered = true;
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this again replaces the listener and reports the screen state once more, while the
     * receiver stays registered only once.
     */
    public void startListening(ScreenStateListener listener) {
        this.listener = listener;
        registerScreenReceiver();
        notifyScreenState();
    }

    public void stopListening() {
        try {
            if (context != null && receiver != null) {
                // unregisterReceiver throws for a receiver that is not registered; the catch below
                // swallows that, and registered keeps its old value.
                context.unregisterReceiver(receiver);
                registered = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads the outer listener field at the moment each broadcast arrives.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the most recent broadcast and is overwritten on every receive.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook is called for every broadcast, before the action is examined.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                listener.onUserPresent();
            }
        }
    }

    /**
     * 屏幕状态监听
     */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
