/*
 * Shows amount and password fields with a label below them. The label and the withdrawal cap come
 * from "operator.wallet", and submit checks the amount against that cap before posting to
 * "operator.withdraw".
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

/**
 * 提现: an amount up to the withdrawable money, and the withdraw password.
 */
public class BaseWithdrawCashFragment extends BaseFragment {
    private TextView mKtx;
    /**
     * This stays 0 until the wallet response arrives, so before then any positive amount is over
     * the cap and is refused.
     */
    private float mKtxMoney;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = form("提现", () -> submit(), "提现金额", "提现密码");
        mKtx = new TextView(getActivity());
        form.addView(mKtx);
        return form;
    }

    @Override
    protected void initLayout(View view) {
        request("operator.wallet", JsonObject.class, wallet -> {
            mKtxMoney = wallet.get("ktxMoney").getAsFloat();
            mKtx.setText("可提现金额：" + DataConverter.formatPrice(mKtxMoney));
        });
    }

    private void submit() {
        float amount;
        try {
            // Text that is not a number becomes 0 and falls into the first check: "abc" becomes 0
            // and shows the enter-amount-and-password toast.
            amount = Float.parseFloat(field(0));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0 || TextUtils.isEmpty(field(1))) {
            showToast("请输入提现金额和提现密码");
        } else if (amount > mKtxMoney) {
            showToast("提现金额不能大于可提现金额");
        } else {
            request("operator.withdraw", Object.class, result -> {
                showToast("提现申请已提交");
                finishFragment();
            }, "amount", amount, "password", field(1));
        }
    }
}
