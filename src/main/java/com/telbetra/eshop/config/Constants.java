package com.telbetra.eshop.config;

import com.telbetra.eshop.sys.AppConfig;

/** Settings of the web home page (HomeWebFragment). */
public class Constants {

    /** The shop's web home page, under the web domain App.initAPIConfig chose. */
    public static String url = AppConfig.WEB_DOMAIN;
}
