/*
 * Shows old, new and confirm password fields, and posts the old and new passwords to
 * "operator.updatePassword" once the new one has been entered the same twice; success shows a
 * toast and closes the page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 修改登录密码: old password, new password, and the new one again.
 */
public class BaseUpdatePasswordFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return form("确定", () -> submit(), "原密码", "新密码", "确认新密码");
    }

    private void submit() {
        // Confirm is not tested for empty on its own. Because field(1) is non-empty here, an empty
        // field(2) fails the equality check: "abc" against "" shows the mismatch toast.
        if (TextUtils.isEmpty(field(0)) || TextUtils.isEmpty(field(1))) {
            showToast("请输入原密码和新密码");
        } else if (!field(1).equals(field(2))) {
            showToast("两次输入的密码不一致");
        } else {
            request("operator.updatePassword", Object.class, result -> {
                showToast("密码修改成功");
                finishFragment();
            }, "oldPassword", field(0), "password", field(1));
        }
    }
}
