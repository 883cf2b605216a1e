/*
 * Picks the first real page once the welcome view exists. An empty or missing saved token goes to
 * the login page, and any other token goes straight into the operator pages, with no check against
 * the server at this point.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.page.PageNavigatorManager;
import com.teldabex.operator.MyApplication;
import com.teldabex.operator.R;

/**
 * 欢迎页: goes on with a saved token as after a sign-in, else to sign-in.
 */
public class WelcomeFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TextUtils.isEmpty treats null and "" alike, and getInfo returns "" for a token that was
        // never saved.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            PageNavigatorManager.getPageNavigator().gotoLoginPage(getActivity());
        } else {
            PageNavigatorManager.getPageNavigator().enterOperator(getActivity());
        }
    }
}
