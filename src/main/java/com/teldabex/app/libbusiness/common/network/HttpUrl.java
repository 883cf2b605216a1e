package com.teldabex.app.libbusiness.common.network;

/**
 * Paths on the backend, relative to Config.apiHost.
 */
public class HttpUrl {
    public static final String GET_UPDATE_COUNT = "api/version.updateCount";
}
