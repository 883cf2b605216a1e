/*
 * Shows the argument "invitationCode" centred in large text as the whole view.
 * SimpleQrCodeShareFragment opens this page and passes its own arguments, so the code comes from
 * there.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 我的邀请码: the code in large print, from the argument "invitationCode".
 */
public class SimpleInvitationCodeShareFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView code = new TextView(getActivity());
        code.setGravity(Gravity.CENTER);
        // The text size is in scaled pixels (sp).
        code.setTextSize(32);
        code.setText(getArguments().getString("invitationCode"));
        return code;
    }
}
