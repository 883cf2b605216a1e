/*
 * Holds one PageNavigator, shared through getPageNavigator, that opens the login page, the QR
 * share page, and, after fetching operator info, the page for the operator's status. enterOperator
 * builds its request with NetClientImpl and sends it through RequestHandler, so
 * RequestHandler.init must have run first.
 */
package com.teldabex.app.libbusiness.common.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorCompletionPersonalInfoFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorExamine;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorLoginFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorMainFragment;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQrCodeShareFragment;
import com.teldabex.app.libbusiness.common.network.RequestHandler;
import com.teldabex.app.libbusiness.common.network.api.NetClient;
import com.teldabex.app.libbusiness.common.network.api.NetClientImpl;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

/**
 * Opens the pages that several places lead to.
 */
public class PageNavigatorManager {
    private static final PageNavigator NAVIGATOR = new PageNavigator();

    public static PageNavigator getPageNavigator() {
        return NAVIGATOR;
    }

    public static class PageNavigator {
        public void gotoLoginPage(Activity activity) {
            FragmentManager.getInstance().startFragment(activity, BaseOperatorLoginFragment.class, null, true);
        }

        /**
         * Sends "operator.info" and opens a page only when the reply arrives; the activity is
         * captured for that callback.
         */
        public void enterOperator(final Activity activity) {
            RequestHandler.send(new NetClientImpl().getOperatorApi().getOperatorInfo(
                    new NetClient.OnResponse<OperatorApi.OperatorBasicInfo>() {
                        @Override
                        public void onSuccess(OperatorApi.OperatorBasicInfo info) {
                            Bundle args = new Bundle();
                            args.putString("levelName", info.levelName);
                            // A status of 0 opens BaseOperatorCompletionPersonalInfoFragment, 1
                            // opens BaseOperatorExamine, and 2 or any other value opens
                            // BaseOperatorMainFragment; each receives "levelName".
                            FragmentManager.getInstance().startFragment(activity,
                                    info.status == OperatorApi.STATUS_INCOMPLETE ? BaseOperatorCompletionPersonalInfoFragment.class
                                            : info.status == OperatorApi.STATUS_EXAMINING ? BaseOperatorExamine.class
                                            : BaseOperatorMainFragment.class, args, true);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            // Any failure, from the server or the network, shows its message and
                            // falls back to the login page.
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            gotoLoginPage(activity);
                        }
                    }));
        }

        /**
         * These argument keys are the ones SimpleQrCodeShareFragment reads, and that page passes
         * them on to the pages it opens.
         */
        public void gotoQrCodeSharePage(Activity activity, String invitationCode, int inviteNumber, String name,
                                        String title, int type) {
            Bundle args = new Bundle();
            args.putString("invitationCode", invitationCode);
            args.putInt("inviteNumber", inviteNumber);
            args.putString("name", name);
            args.putString("title", title);
            args.putInt("type", type);
            FragmentManager.getInstance().startFragment(activity, SimpleQrCodeShareFragment.class, args, false);
        }
    }
}
