/*
 * Reads and writes string values in the private SharedPreferences file "operator"; token and api
 * type are fixed keys layered over the generic saveInfo and getInfo. Writes use apply, so they
 * reach the disk later, while later reads in this process see them at once.
 */
package com.teldabex.app.libbusiness.data.preferencce;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: token, api type, and other named values.
 */
public class SharePreference {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("operator", Context.MODE_PRIVATE);
    }

    public static void saveInfo(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getInfo(Context context, String key) {
        // A missing key reads as the empty string, never null, so callers test for emptiness.
        return prefs(context).getString(key, "");
    }

    public static void updateTokenString(Context context, String token) {
        saveInfo(context, "token", token);
    }

    public static String getTokenString(Context context) {
        return getInfo(context, "token");
    }

    public static void setApiType(Context context, String apiType) {
        saveInfo(context, "apiType", apiType);
    }

    public static String getApiType(Context context) {
        // Unlike getInfo, a missing api type defaults to "release".
        return prefs(context).getString("apiType", "release");
    }
}
