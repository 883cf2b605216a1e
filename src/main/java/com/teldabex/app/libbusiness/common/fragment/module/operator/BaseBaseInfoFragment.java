/*
 * Once the view exists, requests the operator's basic info and hands it to
 * onOpGetOperatorBasicInfo. Nothing is delivered if the page has left its activity, and errors
 * only raise a toast.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

/**
 * 基本信息
 */
public abstract class BaseBaseInfoFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getOperatorInfo(info -> onOpGetOperatorBasicInfo(info));
    }

    protected abstract void onOpGetOperatorBasicInfo(OperatorApi.OperatorBasicInfo info);
}
