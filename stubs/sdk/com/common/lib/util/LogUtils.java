/*
 * Stand-in for LogUtils of the com.common.lib library (not served by any registry): hands the
 * message on to android.util.Log under the tag "LogUtils".
 */
package com.common.lib.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
