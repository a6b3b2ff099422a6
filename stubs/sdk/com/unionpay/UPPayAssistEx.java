/*
 * Stand-in for UnionPay's UPPayAssistEx (com.unionpay, not served by any registry). Payment is a
 * billing service that is not rebuilt, so it answers unpaid: startPay opens the stand-in payment
 * screen com.unionpay.uppay.PayActivity for a result, which comes back at once with extra
 * "pay_result" = "cancel" (the plugin's answer when the user leaves without paying).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    /** The plugin's own request code for its payment screen. */
    private static final int REQUEST_PAY = 10;

    /** 0: the payment screen was started. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class)
                .putExtra("tn", tn)
                .putExtra("mode", mode), REQUEST_PAY);
        return 0;
    }

    /** The stand-in payment screen is part of the app, so there is nothing to install. */
    public static void installUPPayPlugin(Context context) {
    }
}
