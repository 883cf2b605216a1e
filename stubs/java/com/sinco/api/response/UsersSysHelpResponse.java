// Stand-in for the com.sinco.api client library.
package com.sinco.api.response;

import com.sinco.api.domain.UserDocument;

public class UsersSysHelpResponse extends BaseResponse {
    private UserDocument document;

    public UserDocument getDocumet() {
        return document;
    }
}
