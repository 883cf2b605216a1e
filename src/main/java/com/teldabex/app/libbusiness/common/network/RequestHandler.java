/*
 * Keeps one app-wide Volley queue and the application context in static fields. init must run
 * before send, getContext or addRequest, because those read the fields without a check.
 */
package com.teldabex.app.libbusiness.common.network;

import android.content.Context;
import android.os.Handler;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teldabex.app.libbusiness.common.config.Config;

import java.util.Map;

/**
 * Holds the app's one Volley queue.
 */
public class RequestHandler {
    private static RequestQueue sQueue;
    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept so that the static reference does not hold an activity.
        sContext = context.getApplicationContext();
        sQueue = Volley.newRequestQueue(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void send(Request request) {
        sQueue.add(request);
    }

    public static void addRequest(Context context, int method, final Handler handler, final int what, String url,
                                  Map<String, String> params) {
        // Each entry becomes an encoded query parameter, whatever the method. For example,
        // HttpUrl.GET_UPDATE_COUNT with {"v": "3"} becomes Config.apiHost +
        // "api/version.updateCount?v=3".
        Uri.Builder uri = Uri.parse(Config.apiHost + url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            uri.appendQueryParameter(e.getKey(), e.getValue());
        }
        // Both outcomes post to the handler with the same what. Success puts the response string
        // in obj and failure leaves obj null, which is how the handler can tell them apart.
        StringRequest request = new StringRequest(method, uri.toString(),
                response -> handler.obtainMessage(what, response).sendToTarget(),
                error -> handler.obtainMessage(what).sendToTarget());
        // Responses to these requests are not cached by Volley.
        request.setShouldCache(false);
        send(request);
    }
}
