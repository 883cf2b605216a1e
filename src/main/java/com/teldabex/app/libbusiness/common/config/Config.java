package com.teldabex.app.libbusiness.common.config;

import com.sinco.api.request.ApiRequest;

/**
 * The backend the app talks to: test, release, or an intranet address given on the settings page.
 */
public class Config {
    public enum Mode {
        TEST, RELEASE, INTRANET
    }

    public static Mode mode = Mode.RELEASE;
    public static String intranetHostApiIp = "";
    public static String apiHost;

    public static void reset(String apiType) {
        if ("debug".equals(apiType)) {
            mode = Mode.TEST;
            apiHost = "https://test.api.teldabex.com/";
        } else if ("intranet".equals(apiType)) {
            mode = Mode.INTRANET;
            apiHost = "http://" + intranetHostApiIp + "/";
        } else {
            mode = Mode.RELEASE;
            apiHost = "https://api.teldabex.com/";
        }
        ApiRequest.host = apiHost;
    }
}
