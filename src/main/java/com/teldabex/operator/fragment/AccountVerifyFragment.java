/*
 * Checks the member account typed on this screen and, when it passes, hands it to memberLogin from
 * the base class. The next button's listener, wired in initLayout, triggers the check, so
 * initLayout must have bound the account field before any tap.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorAccountVerify;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;
import com.teldabex.operator.R;

public class AccountVerifyFragment extends BaseOperatorAccountVerify {

	/**
	 * Empty input stops with a prompt. Otherwise the text is upper-cased before testing, so "cn88"
	 * is rejected just like "CN88". The CN test runs before the phone test, and memberLogin
	 * receives the upper-cased string rather than the raw text.
	 */
	private void verify() {
		String acount = account.getText().toString();

		if (TextUtils.isEmpty(acount)) {
			showToast("请输入您的会员账号");
			return;
		}
		String str = acount.toUpperCase();
		if (str.contains("CN")) {
			showToast("你输入的CN账号有误，请检查输入是否正确或重新输入。");
		} else if (VerifyUtils.isValidPhoneNumber(str)) {
			memberLogin(str);
		} else {
			showToast("你输入的账号有误，请检查输入是否正确或重新输入。");
		}

	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_account_verify, null);
	}

	@Override
	protected void initLayout(View v) {
		account = v.findViewById(R.id.account);
		v.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				verify();
			}
		});
	}

	private EditText account;

}
