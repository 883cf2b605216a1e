// Stand-in for the com.sinco.api client library: a version record.
package com.sinco.api.domain;

public class SysVersionControlBO {
    private boolean ifOpen;
    private boolean ifMandatory;
    private String vcNumber;
    private String downloadUrl;
    private String vcDescribe;

    public boolean getIfOpen() {
        return ifOpen;
    }

    public boolean getIfMandatory() {
        return ifMandatory;
    }

    public String getVcNumber() {
        return vcNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVcDescribe() {
        return vcDescribe;
    }
}
