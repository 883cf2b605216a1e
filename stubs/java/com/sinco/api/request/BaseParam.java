// Stand-in for the com.sinco.api client library: the token every request carries.
package com.sinco.api.request;

public class BaseParam {
    private final String token;

    public BaseParam(String token) {
        this.token = token;
    }
}
