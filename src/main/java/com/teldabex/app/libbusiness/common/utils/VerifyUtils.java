package com.teldabex.app.libbusiness.common.utils;

public class VerifyUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }
}
