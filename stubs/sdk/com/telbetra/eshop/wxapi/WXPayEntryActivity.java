/*
 * Stand-in for the WeChat Pay entry screen (com.telbetra.eshop.wxapi.WXPayEntryActivity, over the
 * WeChat SDK, not served by any registry). Started for a result with extra KEY_PAY_PARAM (the
 * Payment.weixinpay answer). Payment is not rebuilt: it answers unpaid at once (RESULT_CANCELED).
 */
package com.telbetra.eshop.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
