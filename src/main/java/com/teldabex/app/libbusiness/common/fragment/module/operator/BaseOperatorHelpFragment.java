/*
 * Reuses the about page's scrolling HTML view but loads the operator help document.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.network.api.NetClient;

/**
 * 帮助
 */
public class BaseOperatorHelpFragment extends BaseOperatorAboutFragment {
    @Override
    protected Request getDocument(NetClient.OnResponse<String> response) {
        return mNetClient.getAppApi().getOperatorHelp(response);
    }
}
