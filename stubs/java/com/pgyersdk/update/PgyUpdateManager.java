// Stand-in for the Pgyer update SDK: asks the backend for a build of this app newer than its
// versionCode and answers the listener with the release JSON.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.sinco.api.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PgyUpdateManager {
    private static UpdateManagerListener current;
    static String authority;

    public static void register(Activity activity, String providerAuthority, final UpdateManagerListener listener) {
        Context app = activity.getApplicationContext();
        final RequestQueue queue = Volley.newRequestQueue(app);
        authority = providerAuthority;
        current = listener;
        Map<String, Object> param = new HashMap<>();
        param.put("packageName", app.getPackageName());
        try {
            param.put("versionCode", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            param.put("versionCode", 0);
        }
        queue.add(new ApiRequest<JsonObject>("pgyer.check", param, JsonObject.class, response -> {
            queue.stop();
            if (current != listener) {
                return;
            }
            if (response.has("data") && response.get("data").isJsonObject()) {
                listener.onUpdateAvailable(response.toString());
            } else {
                listener.onNoUpdateAvailable();
            }
        }, error -> {
            queue.stop();
            if (current == listener) {
                listener.onNoUpdateAvailable();
            }
        }));
    }

    public static void unregister() {
        current = null;
    }
}
