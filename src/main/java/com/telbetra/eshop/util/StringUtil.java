package com.telbetra.eshop.util;

/** Null-safe string helpers. */
public class StringUtil {

    /** s, or "" for null. */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The whole number in s, or 0 when s is empty or no number. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(nullToEmpty(s).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
