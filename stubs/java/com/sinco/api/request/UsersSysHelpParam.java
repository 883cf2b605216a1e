// Stand-in for the com.sinco.api client library.
package com.sinco.api.request;

public class UsersSysHelpParam extends BaseParam {
    private String apiCode;

    public UsersSysHelpParam(String token) {
        super(token);
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }
}
