/*
 * Shows evidence images by adding one full-width ImageView per image string to the fragment's root
 * view, then loading each through ImageUtils. initLayout must store that root before opOnGetImages
 * runs, and the layout's root has to be a ViewGroup or the cast fails.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseEvidenceFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.operator.R;

/**
 * 凭证图片
 */
public class EvidenceFragment extends BaseEvidenceFragment {


    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_evidence_img, null);
    }

    @Override
    protected void initLayout(View v) {
        mVg = (ViewGroup) v;
    }

    @Override
    protected void opOnGetImages(String[] strings) {
        // A null or empty array adds nothing. Views are appended and never removed, so a second
        // call adds to the images already shown.
        if (strings != null && strings.length != 0) {
            for (String str : strings) {
                ImageView view = new ImageView(getActivity());
                // Width fills the parent and height wraps the content, so the images stack
                // vertically at their own heights.
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mVg.addView(view, param);
                ImageUtils.display(getActivity(), str, view);
            }
        }
    }

    private ViewGroup mVg;


}
