/*
 * Stand-in for Umeng social's SHARE_MEDIA (com.umeng.socialize, not served by any registry): the
 * platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
