package com.telbetra.eshop.util;

import java.math.BigDecimal;

/** Money conversions between yuan (text) and fen (whole numbers), so sums are exact. */
public class AmountUtils {

    /** Yuan text to fen, e.g. "12.50" gives 1250; empty or bad text gives 0. */
    public static long changeY2F(String yuan) {
        String s = StrUtil.null2Str(yuan).replace("￥", "").replace(",", "").trim();
        if (s.length() == 0) return 0;
        try {
            return new BigDecimal(s).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Fen to yuan text with two decimals, e.g. 1250 gives "12.50". */
    public static String changeF2Y(long fen) {
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
