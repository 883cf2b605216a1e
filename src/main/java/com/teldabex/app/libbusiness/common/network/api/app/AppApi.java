/*
 * Declares one call each for the About and Help texts of three apps; each call returns an unsent
 * Request that delivers a String.
 */
package com.teldabex.app.libbusiness.common.network.api.app;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.network.api.NetClient;

/**
 * The About and Help documents of each app.
 */
public interface AppApi {
    Request getYesAbout(NetClient.OnResponse<String> response);

    Request getYesHelp(NetClient.OnResponse<String> response);

    Request getOperatorAbout(NetClient.OnResponse<String> response);

    Request getOperatorHelp(NetClient.OnResponse<String> response);

    Request getMerchantAbout(NetClient.OnResponse<String> response);

    Request getMerchantHelp(NetClient.OnResponse<String> response);
}
