/*
 * Sets up the process once: it keeps itself in a static field, initialises RequestHandler, copies
 * the saved intranet host into Config before calling Config.reset with the saved api type, and
 * registers fragments. getToken and sendRequest pass through to the saved preferences and to
 * RequestHandler.
 */
package com.teldabex.operator;

import android.app.Application;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.config.Config;
import com.teldabex.app.libbusiness.common.network.RequestHandler;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.teldabex.operator.fragment.FragmentRegistry;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run.
        instance = this;
        RequestHandler.init(this);
        Config.intranetHostApiIp = SharePreference.getInfo(this, "intranetHostApiIp");
        Config.reset(SharePreference.getApiType(this));
        FragmentRegistry.registerFragments();
    }

    public String getToken() {
        return SharePreference.getTokenString(this);
    }

    public void sendRequest(Request request) {
        RequestHandler.send(request);
    }
}
