/*
 * On every resume, requests operator.wallet, so the figures update on return from the pages it
 * opens. It formats "money" and "ktxMoney" with DataConverter.formatPrice and passes both to
 * onMoney. The goto methods open the related pages without arguments.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.google.gson.JsonObject;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

/**
 * 我的钱包: the balance and the withdrawable money, read again on each resume.
 */
public abstract class BaseMyWalletFragment extends BaseFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Both keys must be in the reply, because reading a missing one fails before onMoney runs.
        request("operator.wallet", JsonObject.class, wallet -> {
            onMoney(DataConverter.formatPrice(wallet.get("money").getAsFloat()),
                    DataConverter.formatPrice(wallet.get("ktxMoney").getAsFloat()));
        });
    }

    protected abstract void onMoney(String money, String ktxMoney);

    protected void gotoWithdrawCashDetail() {
        startFragment(BaseWithdrawCashDetailFragment.class, null);
    }

    protected void gotoIncomeDetail() {
        startFragment(BaseIncomeDetailFragment.class, null);
    }

    protected void gotoExpectedIncome() {
        startFragment(BaseExpectedIncomeFragment.class, null);
    }

    protected void gotoWithdrawCash() {
        startFragment(BaseWithdrawCashFragment.class, null);
    }
}
