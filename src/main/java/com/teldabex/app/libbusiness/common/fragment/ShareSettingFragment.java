/*
 * Edits and supplies the title and text used for sharing, both kept in SharePreference under
 * "shareTitle" and "shareText". The static getters need no page instance, so other code can read
 * the values directly. The form saves both trimmed fields together and then closes the page.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 分享设置: the default title and text that shares use.
 */
public class ShareSettingFragment extends BaseFragment {
    public static String getShareTitle(Context context) {
        String title = SharePreference.getInfo(context, "shareTitle");
        // An empty stored value also gives the default, so saving a blank field brings the default
        // back on the next read.
        return TextUtils.isEmpty(title) ? "邀请你加入" : title;
    }

    public static String getShareText(Context context) {
        String text = SharePreference.getInfo(context, "shareText");
        return TextUtils.isEmpty(text) ? "扫码或点击链接注册，一起赚收益" : text;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return form("保存", () -> {
            SharePreference.saveInfo(getActivity(), "shareTitle", field(0));
            SharePreference.saveInfo(getActivity(), "shareText", field(1));
            showToast("保存成功");
            finishFragment();
        }, "分享标题", "分享内容");
    }

    @Override
    protected void initLayout(View view) {
        // form adds its inputs first, in hint order, so child 0 is the title and child 1 the text.
        // Running here, before the view is returned, fills them before the page is shown.
        ViewGroup form = (ViewGroup) view;
        ((TextView) form.getChildAt(0)).setText(getShareTitle(getActivity()));
        ((TextView) form.getChildAt(1)).setText(getShareText(getActivity()));
    }
}
