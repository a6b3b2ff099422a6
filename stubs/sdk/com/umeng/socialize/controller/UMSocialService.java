/*
 * Stand-in for Umeng social's UMSocialService (com.umeng.socialize, not served by any registry).
 * Third-party sign-in and sharing are services that are not rebuilt, so they refuse plainly:
 * doOauthVerify reports an auth error (onStart, then onError), getPlatformInfo answers a status
 * other than 200 with no user data, and postShare ends with a code other than 200. Callbacks arrive
 * on the main thread, as from the real SDK.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {
    /** Status given to UMDataListener and SnsPostListener: the service is not available. */
    private static final int STATUS_UNAVAILABLE = 40000;

    private final String descriptor;
    /** Kept for a share; the stand-in never posts it. */
    private String shareContent;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(new SocializeException(platform + " 授权不可用 (" + descriptor + ")"), platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, null);
            }
        });
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, STATUS_UNAVAILABLE, null);
            }
        });
    }
}
