/*
 * Shows a server HTML document in a scrolling text view. initLayout sends the request that
 * getDocument builds and renders the reply with Html.fromHtml. Subclasses override only
 * getDocument to show another document.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.network.api.NetClient;

/**
 * 关于: the server's document.
 */
public class BaseOperatorAboutFragment extends BaseFragment {
    /**
     * Set in getLayout, so it exists before initLayout sends the request and before any reply can
     * arrive.
     */
    private TextView mContent;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        mContent = new TextView(getActivity());
        scrollView.addView(mContent);
        return scrollView;
    }

    @Override
    protected void initLayout(View view) {
        sendRequest(getDocument(onResponse(content -> mContent.setText(Html.fromHtml(content)))));
    }

    protected Request getDocument(NetClient.OnResponse<String> response) {
        return mNetClient.getAppApi().getOperatorAbout(response);
    }
}
