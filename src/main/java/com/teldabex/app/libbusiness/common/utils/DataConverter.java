/*
 * Formats a price to exactly two decimals in the default locale, so 285f gives "285.00".
 */
package com.teldabex.app.libbusiness.common.utils;

public class DataConverter {
    public static String formatPrice(Float price) {
        return String.format("%.2f", price);
    }
}
