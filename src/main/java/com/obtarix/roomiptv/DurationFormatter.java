/*
 * Turns millisecond counts into zero-padded clock text for the player's labels, and sends player
 * messages to the debug log under one fixed tag.
 */
package com.obtarix.roomiptv;

import android.util.Log;

import java.util.Locale;

/**
 * Formats the player's time labels and writes player messages to the log.
 */
public final class DurationFormatter {
    private static final String TAG = "DurationFormatter";

    /**
     * Returns the time as "mm:ss", or "hh:mm:ss" from one hour on, e.g. 65000 gives "01:05" and
     * 3725000 gives "01:02:05".
     */
    public static String formatDuration(long ms) {
        // Integer division drops the sub-second part, so 59999 ms shows as 00:59. Minutes and
        // seconds are the remainders within the hour and within the minute.
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale is, so the labels never
            // switch numeral script.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }
}
