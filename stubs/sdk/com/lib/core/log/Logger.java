/*
 * Stand-in for Logger of the com.lib.core library (not served by any registry): hands the message
 * on to android.util.Log under the tag "Logger".
 */
package com.lib.core.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
