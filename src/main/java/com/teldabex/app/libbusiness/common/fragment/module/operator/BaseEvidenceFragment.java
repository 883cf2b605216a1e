/*
 * Once the view exists, requests complaint.images for the "id" argument, decodes the reply as a
 * string array and passes it to opOnGetImages. The page needs arguments holding that id, as
 * gotoDetails supplies.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 凭证图片 of the complaint given as argument "id".
 */
public abstract class BaseEvidenceFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request("complaint.images", String[].class, images -> opOnGetImages(images), "id", getArguments().getLong("id"));
    }

    protected abstract void opOnGetImages(String[] images);
}
