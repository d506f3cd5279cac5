/*
 * Level-gated wrapper around android.util.Log: one static level, shared by the whole process,
 * decides whether log writes anything.
 */
package com.ralnevo.update.internal.util;

import android.util.Log;

/**
 * The update SDK's log: messages are written at debug priority, only while the level allows it.
 */
public final class Logger {

    private static int logLevel = Log.DEBUG;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String tag, String message) {
        // Passes for DEBUG and VERBOSE, the lower values; setting INFO or higher silences every
        // message.
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
