package com.telbetra.eshop.config;

import com.telbetra.eshop.sys.AES;

/** The random string each request carries (field "random"), as the rest of the app makes it. */
public class RandomUtil {

    public static String getRandom() {
        return AES.getRandomStr();
    }
}
