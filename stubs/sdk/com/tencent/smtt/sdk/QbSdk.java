/*
 * Stand-in for Tencent X5's QbSdk (com.tencent.smtt.sdk, not served by any registry). The X5
 * stand-ins hand on to android.webkit, which needs no kernel to be loaded, so preInit does nothing.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void preInit(Context context) {
    }
}
