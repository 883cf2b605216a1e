/*
 * Builds a three-field form with a send-code button added below it. The button posts the mobile
 * field to "sms.send", and submit posts mobile, code and new password to "operator.resetPassword",
 * closing the page on success.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 忘记登录密码: the mobile, the code the server sends to it, and a new password.
 */
public class BaseOperatorResetPasswordFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = form("确定", () -> submit(), "手机号", "验证码", "新密码");
        Button sendCode = new Button(getActivity());
        sendCode.setText("获取验证码");
        // field(0) is read at click time and sent without a check, so whatever the mobile field
        // holds goes to the server.
        sendCode.setOnClickListener(v -> {
            request("sms.send", Object.class, result -> showToast("验证码已发送"), "mobile", field(0));
        });
        form.addView(sendCode);
        return form;
    }

    private void submit() {
        // All three fields must be non-empty; any empty one stops the submit with a single toast
        // and no request.
        if (TextUtils.isEmpty(field(0)) || TextUtils.isEmpty(field(1)) || TextUtils.isEmpty(field(2))) {
            showToast("请输入手机号、验证码和新密码");
            return;
        }
        request("operator.resetPassword", Object.class, result -> {
            showToast("密码已重置");
            finishFragment();
        }, "mobile", field(0), "code", field(1), "password", field(2));
    }
}
