// Stand-in for the com.sinco.api client library: the code ("0" is success) and message of an answer.
package com.sinco.api.response;

public class BaseResponse {
    private String code;
    private String subMsg;

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getSubMsg() {
        return subMsg;
    }
}
