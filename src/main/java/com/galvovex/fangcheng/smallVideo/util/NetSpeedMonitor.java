/*
 * Drives NetSpeedCalculator on a repeating Handler loop. start primes the calculator and posts the
 * sampler after delayTime ms. Each run sends one speed message and reposts itself every
 * timeInterval ms, until stop clears running and removes any pending post. setDelayTime only takes
 * effect at the next start.
 */
package com.galvovex.fangcheng.smallVideo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Samples the net speed every timeInterval ms, starting after delayTime ms, and posts it to the
 * handler as message 101010 whose obj is the speed text.
 */
public class NetSpeedMonitor {

    private static final int MSG_GET_NET_SPEED = 101010;
    private final NetSpeedCalculator calculator;
    private final Handler handler;
    private long timeInterval = 1000;
    private long delayTime;
    private boolean running;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without sending or reposting once stop has cleared running.
            if (!running) {
                return;
            }
            Message msg = handler.obtainMessage(MSG_GET_NET_SPEED, calculator.getSpeed());
            handler.sendMessage(msg);
            // timeInterval is read at each repost, so setTimeInterval while running applies from
            // the next cycle.
            handler.postDelayed(this, timeInterval);
        }
    };

    public NetSpeedMonitor(Context context, NetSpeedCalculator calculator, Handler handler) {
        this.calculator = calculator;
        this.handler = handler;
    }

    public NetSpeedMonitor setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
        return this;
    }

    public NetSpeedMonitor setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public void start() {
        if (!running) {
            running = true;
            // The result is discarded; this call only records the byte baseline, so the first
            // posted message measures the traffic over the delay instead of reporting 0.
            calculator.getSpeed();
            handler.postDelayed(sampler, delayTime);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sampler);
    }
}
