// Stand-in for the com.sinco.api client library.
package com.sinco.api.domain;

public class UserDocument {
    private String content;

    public String getContent() {
        return content;
    }
}
