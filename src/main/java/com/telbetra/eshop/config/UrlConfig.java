package com.telbetra.eshop.config;

import com.telbetra.eshop.sys.AppConfig;

/** Addresses of the shop's web pages. */
public class UrlConfig {

    /** The web page where the user picks a village (ChoseVillageWebActivity), under the web domain. */
    public static String getVillageUrl() {
        return AppConfig.WEB_DOMAIN + "index.php?c=village&a=index";
    }
}
