/*
 * Member login step that shows the account held by the base class and takes a password. The next
 * button sends a non-empty password to the base class memberLogin. An empty field only shows a
 * toast.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorMemberLogin;
import com.teldabex.operator.R;

public class MemberLoginFragment extends BaseOperatorMemberLogin {

    private EditText pwd;

    /**
     * Reads the field at click time. An empty string never reaches memberLogin.
     */
    private void login() {
        String pwStr = pwd.getText().toString();
        if(TextUtils.isEmpty(pwStr)) {
            showToast("请输入您的密码");
        } else {
            memberLogin(pwStr);
        }
    }


    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_login, null);
    }

    @Override
    protected void initLayout(View contentView) {
        pwd = contentView.findViewById(R.id.pwd);
        TextView tvAccount = contentView.findViewById(R.id.account);
        // account is a field of the base class and must be set before the layout is initialised.
        tvAccount.setText(account);
        contentView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }
}
