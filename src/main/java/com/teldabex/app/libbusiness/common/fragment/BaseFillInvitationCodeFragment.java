/*
 * Shows a one-field form for the inviter's code. On submit, an empty code only raises a toast.
 * Otherwise the code goes as "code" to invite.bind, and on success a toast shows and the page
 * closes.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 填写邀请码: the code of the operator who invited this one.
 */
public class BaseFillInvitationCodeFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return form("提交", () -> {
            // field trims the input, so a code of only spaces counts as empty.
            if (TextUtils.isEmpty(field(0))) {
                showToast("请输入邀请码");
                return;
            }
            request("invite.bind", Object.class, result -> {
                showToast("填写成功");
                finishFragment();
            }, "code", field(0));
        }, "邀请人的邀请码");
    }
}
