/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served by any registry).
 * The usage-statistics service is not rebuilt: the session calls do nothing, and there are no
 * online parameters, so getConfigParams answers "" for every key.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
