package com.telbetra.eshop;

import android.app.Activity;

import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.util.StringUtil;

import java.net.URLEncoder;
import java.util.Map;

/** The request headers the shop's web pages read to know the app user. */
public class HeaderUtil {

    @SuppressWarnings("unchecked")
    public static void addHeaders(Map headers, Activity activity) {
        String userId = StringUtil.nullToEmpty(UsrCacheManager.getUserId(activity));
        String mobileCode = AppHelper.getDeviceCode(activity);
        headers.put("UserId", userId);
        headers.put("MobileCode", mobileCode);
        headers.put("Source", "android");
        // Signed in: the device code the login was made with; signed out: empty.
        headers.put("telbetra_logininfo", userId.equals("") ? "" : mobileCode);
        headers.put("telbetra_app_type", "android");
        try {
            headers.put("Nickname", URLEncoder.encode(StringUtil.nullToEmpty(UsrCacheManager.getNickname(activity)), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Picture", StringUtil.nullToEmpty(UsrCacheManager.getPicture(activity)));
    }
}
