/*
 * Reuses the base withdraw-password reset screen and, after the base initLayout has run, passes
 * its OK text through setOKString.
 */
package com.teldabex.operator.fragment;

import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorResetWithdrawPasswordFragment;

public class ResetWithdrawPasswordFragment extends BaseOperatorResetWithdrawPasswordFragment {

    @Override
    protected void initLayout(View rootView) {
        super.initLayout(rootView);
        setOKString("确定");
    }

}
