/*
 * Contract for building backend calls: each method returns a Volley Request without sending it,
 * and results come back through OnResponse.
 */
package com.teldabex.app.libbusiness.common.network.api;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.network.api.app.AppApi;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Builds the requests to the backend; send them with RequestHandler.send.
 */
public interface NetClient {
    /**
     * One of the two is called per reply: onSuccess with the decoded data, or onError with a code
     * and a message.
     */
    interface OnResponse<T> {
        void onSuccess(T result);

        void onError(String code, String msg);
    }

    OperatorApi getOperatorApi();

    AppApi getAppApi();

    <T> Request request(String method, Map<String, Object> params, Type type, OnResponse<T> response);
}
