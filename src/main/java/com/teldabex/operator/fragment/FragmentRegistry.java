/*
 * Hands every screen class the operator app uses to the shared FragmentManager instance, one
 * registerFragment call per class, from one static method that keeps no state of its own. The list
 * mixes fragments from this package with base and simple fragments from the shared business
 * library, so library screens such as reset password, about, help, invitation and sharing go
 * through the same call as the app's own screens.
 */
package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.BaseFillInvitationCodeFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.app.libbusiness.common.fragment.InvitationDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.ShareSettingFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorAboutFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorHelpFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorResetPasswordFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorResetPwdRootFragment;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleInvitationCodeShareFragment;

public class FragmentRegistry {
    /**
     * Static and stateless, so it is called on the class without an instance; nothing here guards
     * against running the sequence more than once, so any handling of repeated registration rests
     * with FragmentManager.
     */
    public static void registerFragments() {
        // getInstance() is fetched again for each registration, and the calls run in the order
        // listed, app fragments first with library fragments placed among them.
        FragmentManager.getInstance().registerFragment(MainFragment.class);
        FragmentManager.getInstance().registerFragment(LoginFragment.class);
        // Library class from the operator module, registered next to the login screen; its sibling
        // reset-password fragment is registered further down in the same way.
        FragmentManager.getInstance().registerFragment(BaseOperatorResetPwdRootFragment.class);
        FragmentManager.getInstance().registerFragment(BaseInfoFragment.class);
        FragmentManager.getInstance().registerFragment(MyWalletFragment.class);
        FragmentManager.getInstance().registerFragment(MerchantManagementFragment.class);
        FragmentManager.getInstance().registerFragment(MemberManagementFragment.class);
        FragmentManager.getInstance().registerFragment(IncomeDetailFragment.class);
        FragmentManager.getInstance().registerFragment(ExpectedIncomeFragment.class);
        FragmentManager.getInstance().registerFragment(WithdrawCashFragment.class);
        FragmentManager.getInstance().registerFragment(WithdrawCashDetailFragment.class);
        FragmentManager.getInstance().registerFragment(SettingsFragment.class);
        FragmentManager.getInstance().registerFragment(ResetWithdrawPasswordFragment.class);
        FragmentManager.getInstance().registerFragment(UpdatePasswordFragment.class);
        FragmentManager.getInstance().registerFragment(PlatformNoticeFragment.class);
        FragmentManager.getInstance().registerFragment(PlatformNoticeDetailsFragment.class);
        FragmentManager.getInstance().registerFragment(BaseOperatorAboutFragment.class);
        FragmentManager.getInstance().registerFragment(BaseOperatorResetPasswordFragment.class);
        
        // Welcome, question and help screens form a separate group, the help screen again coming
        // from the library's operator module.
        FragmentManager.getInstance().registerFragment(WelcomeFragment.class);
        FragmentManager.getInstance().registerFragment(QuestionFragment.class);
        FragmentManager.getInstance().registerFragment(BaseOperatorHelpFragment.class);
        
        //统计管理
        FragmentManager.getInstance().registerFragment(SummaryStatisticFragment.class);//合计统计
        // Together with the summary statistic fragment above, these two are the statistics
        // screens.
        FragmentManager.getInstance().registerFragment(RelationStatisticFragment.class);//关联统计
        
        //投诉管理
        FragmentManager.getInstance().registerFragment(ComplaintFragment.class);
        // Complaint screens: the main complaint fragment, its sub fragment and the evidence
        // fragment are registered together.
        FragmentManager.getInstance().registerFragment(ComplaintSubFragment.class);
        FragmentManager.getInstance().registerFragment(EvidenceFragment.class);
        
        //注册二维码Fragment
        FragmentManager.getInstance().registerFragment(MyQrCodeFragment.class);
        
        //注册二维码邀请页
        FragmentManager.getInstance().registerFragment(SimpleInvitationCodeShareFragment.class);
        
        //注册填写邀请码页面
        FragmentManager.getInstance().registerFragment(BaseFillInvitationCodeFragment.class);
        
        //注册邀请码管理界面
        FragmentManager.getInstance().registerFragment(InvitationDetailFragment.class);
        // Still part of the invitation-code management group started by the invitation detail
        // fragment.
        FragmentManager.getInstance().registerFragment(ShareSettingFragment.class);
        // From here on the remaining app fragments are registered with no group comment.
        FragmentManager.getInstance().registerFragment(CompletionPersonalInfoFragment.class);
        FragmentManager.getInstance().registerFragment(ExamineFragment.class);
        FragmentManager.getInstance().registerFragment(AccountVerifyFragment.class);
        // Last registration; a new screen is added by appending one more registerFragment call
        // before the method ends.
        FragmentManager.getInstance().registerFragment(MemberLoginFragment.class);
    }
}
