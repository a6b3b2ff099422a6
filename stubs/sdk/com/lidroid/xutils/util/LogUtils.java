/*
 * Stand-in for xUtils' LogUtils (com.lidroid.xutils, not served by any registry): hands the
 * message on to android.util.Log under the tag "xUtils".
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static void d(String content) {
        Log.d(TAG, String.valueOf(content));
    }
}
