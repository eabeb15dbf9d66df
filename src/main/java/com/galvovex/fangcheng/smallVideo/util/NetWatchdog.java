/*
 * A receiver registered for CONNECTIVITY_ACTION reads the active network on each broadcast. It
 * tells the change listener whether the network is Wi-Fi, another connected type or none. It tells
 * the connected listener about a disconnect, or about a connection together with whether the
 * previous broadcast saw none. The watching flag keeps repeated startWatch calls from registering
 * twice and repeated stopWatch calls from unregistering twice. Either listener may be null, and a
 * null listener is skipped.
 */
package com.galvovex.fangcheng.smallVideo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity broadcasts between startWatch and stopWatch and reports the network type
 * (Wi-Fi, mobile, none) and the loss and return of a connection.
 */
public class NetWatchdog {

    private final Context context;
    private NetChangeListener netChangeListener;
    private NetConnectedListener netConnectedListener;
    private boolean watching;
    /**
     * Starts false, so the first connected broadcast passes false to onReconnect. Example: a
     * broadcast with no network calls onDisconnect, then a Wi-Fi broadcast calls
     * onReconnect(true).
     */
    private boolean wasDisconnected;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            boolean connected = info != null && info.isConnected();
            if (netChangeListener != null) {
                if (!connected) {
                    netChangeListener.onNetIdleCallback();
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netChangeListener.onWifiNetwork();
                } else {
                    netChangeListener.onMobileNetwork();
                }
            }
            if (netConnectedListener != null) {
                if (connected) {
                    netConnectedListener.onReconnect(wasDisconnected);
                } else {
                    netConnectedListener.onDisconnect();
                }
            }
            // Updated after both listeners have run, so onReconnect sees the state from the
            // previous broadcast.
            wasDisconnected = !connected;
        }
    };

    public NetWatchdog(Context context) {
        // Uses the application context when one is available, and otherwise falls back to the
        // context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNetChangeListener(NetChangeListener listener) {
        netChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public interface NetChangeListener {
        void onWifiNetwork();

        void onMobileNetwork();

        void onNetIdleCallback();
    }

    public interface NetConnectedListener {
        void onReconnect(boolean isReconnect);

        void onDisconnect();
    }
}
