/*
 * Static wrappers over android.util.Log: log and info both write at info level, debug and d both
 * write at debug level, and all run the message through format first.
 */
package apps.arcapps.cleaner.log;

import android.util.Log;

/**
 * The app's log: a tag and a message, formatted with String.format when arguments are given.
 */
public final class Logger {

    public static void log(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        // With no arguments the message is logged untouched, so "100%" prints as it is; with
        // arguments, String.format applies and reads every "%" as a format specifier.
        return args.length == 0 ? message : String.format(message, args);
    }
}
