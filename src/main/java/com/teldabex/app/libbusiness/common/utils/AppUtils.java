/*
 * Reports whether the running app was built debuggable, by testing the FLAG_DEBUGGABLE bit of its
 * application flags.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
