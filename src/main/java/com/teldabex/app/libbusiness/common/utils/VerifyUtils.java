/*
 * Accepts only 11 digits starting with 1, so 13800000002 passes, 23800000002 fails, and null
 * fails.
 */
package com.teldabex.app.libbusiness.common.utils;

public class VerifyUtils {
    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }
}
