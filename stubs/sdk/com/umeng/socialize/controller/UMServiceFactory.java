/*
 * Stand-in for Umeng social's UMServiceFactory (com.umeng.socialize, not served by any registry):
 * gives the UMSocialService stand-in, which refuses sign-in.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
