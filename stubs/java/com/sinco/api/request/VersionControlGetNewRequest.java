// Stand-in for the com.sinco.api client library: reads the newest version record.
package com.sinco.api.request;

import com.android.volley.Response;
import com.sinco.api.response.VersionControlGetNewResponse;

public class VersionControlGetNewRequest extends ApiRequest<VersionControlGetNewResponse> {
    public VersionControlGetNewRequest(VersionControlGetNewParam param,
                                       Response.Listener<VersionControlGetNewResponse> listener,
                                       Response.ErrorListener errorListener) {
        super("version.getNew", param, VersionControlGetNewResponse.class, listener, errorListener);
    }
}
