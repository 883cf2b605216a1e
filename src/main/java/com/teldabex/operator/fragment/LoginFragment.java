/*
 * Builds the sign-in form with two labelled fields and, when the button is tapped, passes the
 * texts of fields 0 and 1 to the inherited login.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorLoginFragment;

/**
 * 登录: account and password.
 */
public class LoginFragment extends BaseOperatorLoginFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return form("登录", () -> login(field(0), field(1)), "账号", "密码");
    }
}
