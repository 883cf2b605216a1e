// Stand-in for the com.sinco.api client library.
package com.sinco.api.response;

import com.sinco.api.domain.SysVersionControlBO;

public class VersionControlGetNewResponse extends BaseResponse {
    private SysVersionControlBO sysVersionControlBO;

    public SysVersionControlBO getSysVersionControlBO() {
        return sysVersionControlBO;
    }
}
