/*
 * Operator home page. On each resume it requests the operator info, stores its level and hands the
 * info to onGetOperatorInfo, so changes made elsewhere show on return. The other methods open
 * related pages through startFragment, each abstract type resolving to its registered subclass.
 * One method shows a dialog leading to this app's system settings screen.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

/**
 * 首页: the operator's info, read again on each resume, and the pages it opens.
 */
public abstract class BaseOperatorMainFragment extends BaseFragment {
    /**
     * Stays 0 until the first reply after a resume arrives.
     */
    protected int level;
    protected Dialog settingDialog;

    @Override
    public void onResume() {
        super.onResume();
        getOperatorInfo(info -> {
            level = info.level;
            onGetOperatorInfo(info);
        });
    }

    protected abstract void onGetOperatorInfo(OperatorApi.OperatorBasicInfo operatorInfo);

    protected void showSettingPermissDialog() {
        settingDialog = new AlertDialog.Builder(getActivity())
                .setMessage("检查更新需要存储权限，请在设置中打开")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens the system details screen for this package, where the user can grant
                    // the storage permission that the dialog's message asks for.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getActivity().getPackageName(), null)));
                }).show();
    }

    protected void gotoSettingsPage() {
        startFragment(BaseOperatorSettingsFragment.class, null);
    }

    protected void opGotoMyWallet() {
        startFragment(BaseMyWalletFragment.class, null);
    }

    protected void opGotoMerchantManagement() {
        startFragment(BaseMerchantManagementFragment.class, null);
    }

    protected void gotoRelationStatistic() {
        startFragment(BaseRelationStatisticFragment.class, null);
    }

    protected void opGotoMemberManagement() {
        startFragment(BaseMemberManagementFragment.class, null);
    }

    protected void opGotoBaseInfo() {
        startFragment(BaseBaseInfoFragment.class, null);
    }

    protected void opGotoPlatNotice() {
        startFragment(BasePlatformNoticeFragment.class, null);
    }

    protected void opGotoComplaintManagement() {
        startFragment(BaseComplaintFragment.class, null);
    }

    /**
     * The level chosen by the caller goes to the statistics page as argument "level".
     */
    protected void opGotoSummaryStatistics(int level) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        startFragment(BaseSummaryStatisticFragment.class, args);
    }
}
