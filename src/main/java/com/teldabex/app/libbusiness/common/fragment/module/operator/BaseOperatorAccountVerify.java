package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 为TA注册: the member's account for the store given as argument "storeId".
 */
public abstract class BaseOperatorAccountVerify extends BaseFragment {
    protected void memberLogin(String account) {
        Bundle args = new Bundle(getArguments());
        args.putString("account", account);
        finishFragment();
        startFragment(BaseOperatorMemberLogin.class, args);
    }
}
