/*
 * Operator QR code share page built on the simple share fragment. Sharing goes through ShareUtils
 * with a fixed -1L, and getIcon and getName both return null.
 */
package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQrCodeShareFragment;
import com.teldabex.operator.share.ShareUtils;

/**
 * Description : 运营商二维码分享
 */

public class MyQrCodeFragment extends SimpleQrCodeShareFragment {
    @Override
    protected void share(String defaultText, String defaultTitle, String title, String url) {
        // The -1L is passed as is for every share from this page.
        ShareUtils.share(getActivity(), -1L, defaultText, defaultTitle, title, url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getIcon() {
        // No icon is supplied for this page.
        return null;
    }

    @Override
    public String getName() {
        // No name is supplied for this page.
        return null;
    }
}
