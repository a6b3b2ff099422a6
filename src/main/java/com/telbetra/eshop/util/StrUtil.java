package com.telbetra.eshop.util;

/** Null-safe string and number conversions. */
public class StrUtil {

    /** The text of o, or "" for null or the text "null". */
    public static String null2Str(Object o) {
        if (o == null) return "";
        String s = o.toString();
        return s.equals("null") ? "" : s;
    }

    /** The whole number in s, or 0 when s is empty or no number. */
    public static int str2Int(String s) {
        try {
            return Integer.parseInt(null2Str(s).trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(null2Str(s).trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    /** The whole number in s, or 0 when s is empty or no number. */
    public static long str2long(String s) {
        try {
            return Long.parseLong(null2Str(s).trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(null2Str(s).trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }
}
