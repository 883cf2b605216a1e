/*
 * Checks that account and password are both non-empty, then sends them to operator.login. On
 * success the returned token is saved through SharePreference before the page navigator enters the
 * operator area.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.page.PageNavigatorManager;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 登录
 */
public abstract class BaseOperatorLoginFragment extends BaseFragment {
    protected void login(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        request("operator.login", String.class, token -> {
            SharePreference.updateTokenString(getActivity(), token);
            PageNavigatorManager.getPageNavigator().enterOperator(getActivity());
        }, "account", account, "password", password);
    }
}
