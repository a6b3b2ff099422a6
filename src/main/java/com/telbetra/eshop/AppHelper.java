package com.telbetra.eshop;

import android.content.Context;
import android.widget.Toast;

/** App-wide helpers of the newer screens (device code, toasts, countdown text). */
public class AppHelper {

    /** The app id the backend addresses carry. */
    public static String appId = YCO.APP_ID;

    /** This device's code, the same one the rest of the app sends as mobilecode. */
    public static String getDeviceCode(Context context) {
        return YCO.UUID(context);
    }

    /** The mobile code sent with requests: this device's code. */
    public static String getMobileCode(Context context) {
        return YCO.UUID(context);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Seconds as hours：minutes：seconds joined by the full-width colon, e.g. 3725 gives 01：02：05. */
    public static String formatCountdown(int seconds) {
        return YCO.secToTime(seconds);
    }
}
