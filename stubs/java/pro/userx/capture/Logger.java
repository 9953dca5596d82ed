// Stand-in for the session-recording SDK's logger (pro.userx.capture): writes to android.util.Log.
package pro.userx.capture;

import android.util.Log;

public class Logger {
    private static final String TAG = "pro.userx";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, Throwable t) {
        Log.d(tag, String.valueOf(t), t);
    }

    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
