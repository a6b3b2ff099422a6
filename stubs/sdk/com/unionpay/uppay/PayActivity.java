/*
 * Stand-in for the UnionPay plugin's payment screen (com.unionpay.uppay.PayActivity, not served by
 * any registry). Payment is not rebuilt: the screen answers unpaid at once, finishing with extra
 * "pay_result" = "cancel".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
