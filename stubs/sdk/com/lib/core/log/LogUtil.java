/*
 * Stand-in for LogUtil of the com.lib.core library (not served by any registry): hands the message
 * on to android.util.Log under the tag "LogUtil".
 */
package com.lib.core.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
