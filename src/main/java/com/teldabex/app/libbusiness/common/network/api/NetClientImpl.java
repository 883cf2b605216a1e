/*
 * Builds each call as an ApiRequest whose reply is decoded into Result<T>, then routes the success
 * data or the error code and message to the caller's OnResponse. The stored token is added to
 * every request body. TokenImpl gathers a token lookup, a success check and error logging as
 * overridable methods.
 */
package com.teldabex.app.libbusiness.common.network.api;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.sinco.api.request.ApiRequest;
import com.sinco.api.response.BaseResponse;
import com.teldabex.app.libbusiness.common.network.RequestHandler;
import com.teldabex.app.libbusiness.common.network.api.app.AppApi;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.network.apiimpl.app.AppApiImpl;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NetClientImpl implements NetClient {

    public static class TokenImpl {
        protected String getSysToken() {
            return SharePreference.getTokenString(RequestHandler.getContext());
        }

        protected boolean checkResponse(BaseResponse response) {
            // A null response counts as failure.
            return response != null && response.isSuccess();
        }

        protected Response.ErrorListener getErrorListener() {
            return error -> Log.w("NetClient", "request failed", error);
        }
    }

    /**
     * Envelope decoded from each reply: BaseResponse's status fields plus data, whose type is the
     * one passed to request.
     */
    static class Result<T> extends BaseResponse {
        T data;
    }

    @Override
    public OperatorApi getOperatorApi() {
        return new OperatorApi() {
            @Override
            public Request getOperatorInfo(OnResponse<OperatorBasicInfo> response) {
                // No params are given, so the body carries only the token.
                return request("operator.info", null, OperatorBasicInfo.class, response);
            }
        };
    }

    @Override
    public AppApi getAppApi() {
        return new AppApiImpl();
    }

    @Override
    public <T> Request request(String method, Map<String, Object> params, Type type, final OnResponse<T> response) {
        // A non-null params map is used directly, so the caller's own map gains the "token" entry.
        Map<String, Object> body = params == null ? new HashMap<String, Object>() : params;
        body.put("token", SharePreference.getTokenString(RequestHandler.getContext()));
        // TypeToken builds Result<type> at runtime; for example, OperatorBasicInfo.class gives
        // Result<OperatorBasicInfo>, so data is decoded as that class.
        return new ApiRequest<Result<T>>(method, body, TypeToken.getParameterized(Result.class, type).getType(),
                result -> {
                    if (result.isSuccess()) {
                        response.onSuccess(result.data);
                    } else {
                        response.onError(result.getCode(), result.getSubMsg());
                    }
                }, error -> response.onError("-1", "网络连接失败"));
    }
}
