// Stand-in for the com.sinco.api client library: its one request, which posts the param as JSON
// to the backend at `host` and reads the answer with Gson.
package com.sinco.api.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class ApiRequest<R> extends Request<R> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Gson GSON = new Gson();
    public static String host = "";

    private final Object param;
    private final Type type;
    private final Response.Listener<R> listener;

    public ApiRequest(String method, Object param, Type type, Response.Listener<R> listener,
                      Response.ErrorListener errorListener) {
        super(Method.POST, host + "api/" + method, errorListener);
        this.param = param;
        this.type = type;
        this.listener = listener;
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return GSON.toJson(param).getBytes(UTF_8);
    }

    @Override
    protected Response<R> parseNetworkResponse(NetworkResponse response) {
        try {
            R result = GSON.fromJson(new String(response.data, UTF_8), type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(R response) {
        listener.onResponse(response);
    }
}
