package com.teldabex.app.libbusiness.common.utils;

public class DataConverter {
    /** A price with two decimals, e.g. 12.5 -> "12.50". */
    public static String formatPrice(Float price) {
        return String.format("%.2f", price);
    }
}
