/*
 * Stand-in for Umeng social's UMWXHandler (com.umeng.socialize, not served by any registry): adds
 * WeChat as a platform. The stand-in UMSocialService refuses every platform, so adding one changes
 * nothing.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setRefreshTokenAvailable(boolean available) {
    }

    public void addToSocialSDK() {
    }
}
