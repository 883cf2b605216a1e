/*
 * Holds the level name from the arguments and the info a subclass fills in. submit sends that info
 * as "info" to operator.complete. On success it shows the review page after emptying the back
 * stack, so back cannot return to this form.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

/**
 * 完善个人信息 of a new operator, whose level name is the argument "levelName".
 */
public abstract class BaseOperatorCompletionPersonalInfoFragment extends BaseFragment {
    protected String operatorLevel;
    protected OperatorApi.OperatorBasicInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page opened without arguments gets a null level name instead of failing.
        operatorLevel = getArguments() == null ? null : getArguments().getString("levelName");
    }

    protected void submit() {
        request("operator.complete", Object.class, result -> FragmentManager.getInstance().startFragment(getActivity(), BaseOperatorExamine.class, null, true), "info", info);
    }
}
