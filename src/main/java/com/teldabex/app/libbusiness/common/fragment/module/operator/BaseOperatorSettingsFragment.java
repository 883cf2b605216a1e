/*
 * Base settings screen. After the view is created it reports the app's version name, then fetches
 * operator info and hands it to hooks that subclasses override; the hooks do nothing by default.
 * The remaining methods open the password, about, help and question pages, or log out.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQuestionFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.page.PageNavigatorManager;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 设置. The argument "cn" marks a CN operator.
 */
public abstract class BaseOperatorSettingsFragment extends BaseFragment {
    protected boolean cn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "cn" key, this is false.
        cn = getArguments() != null && getArguments().getBoolean("cn");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The package name is the running app's own, so NameNotFoundException is not expected; it
        // is rethrown unchecked rather than ignored.
        try {
            onGetVersion(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Both hooks run in this order on each response; the second reads info.invitationCode, so
        // info must be non-null.
        getOperatorInfo(info -> {
            onOpGetOperatorInfo(info);
            onOpGetInvitationCode(info.invitationCode);
        });
    }

    protected void onGetVersion(String version) {
    }

    protected void onOpGetOperatorInfo(OperatorApi.OperatorBasicInfo info) {
    }

    protected void onOpGetInvitationCode(String invitationCode) {
    }

    protected void resetLoginPassword() {
        startFragment(BaseOperatorResetPwdRootFragment.class, null);
    }

    protected void resetWithdrawCashPassword() {
        startFragment(BaseOperatorResetWithdrawPasswordFragment.class, null);
    }

    protected void gotoAboutPage() {
        startFragment(BaseOperatorAboutFragment.class, null);
    }

    protected void gotoHelpPage() {
        startFragment(BaseOperatorHelpFragment.class, null);
    }

    protected void gotoQuestionPage() {
        startFragment(SimpleQuestionFragment.class, null);
    }

    /**
     * Overwrites the stored token that NetClientImpl.request adds to every call, then opens the
     * login page through the shared navigator.
     */
    protected void logout() {
        SharePreference.updateTokenString(getActivity(), "");
        PageNavigatorManager.getPageNavigator().gotoLoginPage(getActivity());
    }
}
