// Stand-in for the com.sinco.api client library: reads a system document by its api code.
package com.sinco.api.request;

import com.android.volley.Response;
import com.sinco.api.response.UsersSysHelpResponse;

public class UsersSysHelpRequest extends ApiRequest<UsersSysHelpResponse> {
    public UsersSysHelpRequest(UsersSysHelpParam param, Response.Listener<UsersSysHelpResponse> listener,
                               Response.ErrorListener errorListener) {
        super("users.sys.help", param, UsersSysHelpResponse.class, listener, errorListener);
    }
}
