package com.galvovex.fangcheng.smallVideo.util;

import android.net.TrafficStats;

import java.util.Locale;

/**
 * Download speed of the whole device, from the received-bytes counter between two samples.
 */
public class NetSpeedCalculator {

    private long lastBytes = -1;
    private long lastTime;

    /** Speed since the previous call, formatted as "x KB/s" or "x.x MB/s". */
    public String getSpeed() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = System.currentTimeMillis();
        long speed = 0;
        if (lastBytes >= 0 && bytes >= lastBytes && now > lastTime) {
            speed = (bytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB/s", speed / 1024f / 1024f);
        }
        return speed / 1024 + " KB/s";
    }
}
