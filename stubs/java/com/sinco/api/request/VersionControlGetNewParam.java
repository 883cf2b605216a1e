// Stand-in for the com.sinco.api client library.
package com.sinco.api.request;

public class VersionControlGetNewParam extends BaseParam {
    private int apiType;
    private int apiAppType;

    public VersionControlGetNewParam(String token) {
        super(token);
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setApiAppType(int apiAppType) {
        this.apiAppType = apiAppType;
    }
}
