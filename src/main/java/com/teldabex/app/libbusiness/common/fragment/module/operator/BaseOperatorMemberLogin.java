/*
 * Reads the member's account from the arguments when the fragment is created, and lets subclasses
 * post it with a password and the argument "storeId" to "member.login"; on success it shows a
 * toast and closes the page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * Signs the member given as argument "account" in, which registers it for the store.
 */
public abstract class BaseOperatorMemberLogin extends BaseFragment {
    protected String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; a missing "account" leaves the field null.
        account = getArguments().getString("account");
    }

    protected void memberLogin(String password) {
        // The call name, result class and callback come first, then alternating key and value
        // arguments.
        request("member.login", Object.class, result -> {
            showToast("注册成功");
            finishFragment();
        }, "storeId", getArguments().getLong("storeId"), "account", account, "password", password);
    }
}
