/*
 * Shows a form for the login password and the new withdraw password entered twice, and posts the
 * login password and the new withdraw password to "operator.setWithdrawPassword" once both copies
 * match.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 提现密码: set with the login password.
 */
public class BaseOperatorResetWithdrawPasswordFragment extends BaseFragment {
    private TextView mOk;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return form("提交", () -> submit(), "登录密码", "新提现密码", "确认提现密码");
    }

    @Override
    protected void initLayout(View rootView) {
        // Takes the form root's fourth child as the submit text; setOKString depends on initLayout
        // having run first.
        mOk = (TextView) ((ViewGroup) rootView).getChildAt(3);
    }

    protected void setOKString(String text) {
        mOk.setText(text);
    }

    private void submit() {
        // An empty confirm field is caught by the equality check below, because field(1) is
        // already known to be non-empty there.
        if (TextUtils.isEmpty(field(0)) || TextUtils.isEmpty(field(1))) {
            showToast("请输入登录密码和提现密码");
        } else if (!field(1).equals(field(2))) {
            showToast("两次输入的提现密码不一致");
        } else {
            request("operator.setWithdrawPassword", Object.class, result -> {
                showToast("提现密码设置成功");
                finishFragment();
            }, "password", field(0), "withdrawPassword", field(1));
        }
    }
}
