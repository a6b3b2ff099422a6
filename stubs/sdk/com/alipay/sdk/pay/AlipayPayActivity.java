/*
 * Stand-in for the Alipay payment screen (com.alipay.sdk.pay.AlipayPayActivity, over the Alipay
 * SDK, not served by any registry). Started for a result with extras PAY_PRICE, ORDER_NO, DESC and
 * SUBJECT. Payment is not rebuilt: it answers unpaid at once (RESULT_CANCELED).
 */
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

public class AlipayPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
