/*
 * Shows a two-row list; tapping a row opens either the change-password page or the code-based
 * reset page, in both cases with no arguments.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldabex.app.libbusiness.common.adapter.TestAdapter;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.pojo.index.SimpleTestData;

import java.util.Arrays;

/**
 * 登录密码: change it with the old one, or reset it with a code sent to the mobile.
 */
public class BaseOperatorResetPwdRootFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(getActivity());
    }

    /**
     * The adapter is attached here, after getLayout has returned a bare ListView, so the cast only
     * holds while getLayout keeps returning a ListView.
     */
    @Override
    protected void initLayout(View view) {
        ((ListView) view).setAdapter(new TestAdapter(getActivity(), Arrays.asList(
                new SimpleTestData("修改登录密码", v -> startFragment(BaseUpdatePasswordFragment.class, null)),
                new SimpleTestData("忘记登录密码", v -> startFragment(BaseOperatorResetPasswordFragment.class, null)))));
    }
}
