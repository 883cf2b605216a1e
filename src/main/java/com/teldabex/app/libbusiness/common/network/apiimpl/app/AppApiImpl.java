/*
 * Fetches about and help text for three app variants through the Volley request built in
 * getSysContent. Each getter picks a fixed api code, and the request carries the system token. Its
 * listener passes the document content to the caller's OnResponse as success or error.
 */
package com.teldabex.app.libbusiness.common.network.apiimpl.app;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.sinco.api.domain.UserDocument;
import com.sinco.api.request.UsersSysHelpParam;
import com.sinco.api.request.UsersSysHelpRequest;
import com.sinco.api.response.UsersSysHelpResponse;
import com.teldabex.app.libbusiness.common.network.api.NetClient;
import com.teldabex.app.libbusiness.common.network.api.NetClientImpl;
import com.teldabex.app.libbusiness.common.network.api.app.AppApi;

public class AppApiImpl extends NetClientImpl.TokenImpl implements AppApi {


	/**
	 * The six getters differ only in the api code string they pass.
	 */
	@Override
	public Request getYesAbout(NetClient.OnResponse<String> response) {
		return getSysContent("pappabout", response);
	}

	@Override
	public Request getYesHelp(NetClient.OnResponse<String> response) {
		return getSysContent("papphelp", response);
	}

	@Override
	public Request getOperatorAbout(NetClient.OnResponse<String> response) {
		return getSysContent("oappabout", response);
	}

	@Override
	public Request getOperatorHelp(NetClient.OnResponse<String> response) {
		return getSysContent("oapphelp", response);
	}

	@Override
	public Request getMerchantAbout(NetClient.OnResponse<String> response) {
		return getSysContent("mappabout", response);
	}

	@Override
	public Request getMerchantHelp(NetClient.OnResponse<String> response) {
		return getSysContent("mapphelp", response);
	}

	/* 得到内容 */
	private Request getSysContent(String apiCode, final NetClient.OnResponse<String> response) {
		UsersSysHelpParam param = new UsersSysHelpParam(getSysToken());
		param.setApiCode(apiCode);
		// Transport failures go to getErrorListener, not to this listener.
		return new UsersSysHelpRequest(param, new Response.Listener<UsersSysHelpResponse>() {

			@Override
			public void onResponse(UsersSysHelpResponse helpResponse) {
				if (checkResponse(helpResponse)) {
					UserDocument doc = helpResponse.getDocumet();
					if (doc != null) {
						String content = doc.getContent();
						// Null or empty content counts as failure, so onSuccess never receives an
						// empty string.
						if (!TextUtils.isEmpty(content)) {
							response.onSuccess(content);
							return;
						}
					}
				}

				// Reached when checkResponse fails, the document is null or its content is empty;
				// the error code is always "-1".
				response.onError("-1", helpResponse.getSubMsg());
			}

		}, getErrorListener());
	}

}
