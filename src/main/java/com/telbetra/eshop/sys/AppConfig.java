package com.telbetra.eshop.sys;

/** App-wide settings: web domain, screen size, and the values Publics.configs gives. */
public class AppConfig {
    public static String WEB_DOMAIN = "https://v2.shop.example/";
    /** Screen size in pixels, set by HomeActivity. */
    public static int width;
    public static int height;
    /** Order total (yuan) from which delivery is free. */
    public static long PEI_SONG_LIMIT;
    /** Delivery fee (yuan). */
    public static long PEI_SONG_PRICE;
    /** The number the voice verification call comes from. */
    public static String VOICE_PHONE = "";
    /** Web pages under WEB_DOMAIN; App.initAPIConfig sets them once the domain is chosen. */
    public static String pay_result_url;
    public static String recharge_url;
    public static String recharge_result_url;
}
