package com.bravizo.model.utils;

import java.util.Locale;

/**
 * Formats a play position in milliseconds as mm:ss, or hh:mm:ss from one hour on.
 */
public class TimeFormatter {

    public static String formatTime(long ms) {
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String formatTime(int ms) {
        return formatTime((long) ms);
    }
}
