/*
 * Shows the screen an operator sees while their account waits for review. Tapping the call_phone
 * text opens the dialer with a number fixed in code. The visible label comes separately from an
 * HTML string resource, so changing one does not change the other.
 */
package com.teldabex.operator.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorExamine;
import com.teldabex.operator.R;

/**
 * Describe: 运营商待审核界面
 */
public class ExamineFragment extends BaseOperatorExamine {

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wait_examine, null);
    }

    @Override
    protected void initLayout(View contentView) {
        TextView callPhone = contentView.findViewById(R.id.call_phone);
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and the user still presses call, so no call
                // permission is checked here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        callPhone.setText(Html.fromHtml(getString(R.string.call_phone)));
    }
}
