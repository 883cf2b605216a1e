/*
 * Shows one text view that, once the operator info arrives, holds the invitation code and the
 * count of people invited. The request is sent from initLayout while the view is still being
 * created.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 邀请明细: the operator's invitation code and how many it invited.
 */
public class InvitationDetailFragment extends BaseFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(getActivity());
    }

    @Override
    protected void initLayout(final View view) {
        getOperatorInfo(info -> ((TextView) view).setText("邀请码：" + info.invitationCode + "\n已邀请：" + info.inviteNumber + "人"));
    }
}
