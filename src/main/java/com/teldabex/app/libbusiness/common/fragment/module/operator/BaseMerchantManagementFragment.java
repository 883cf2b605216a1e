/*
 * Pages through operator.merchantList as MerchantRebate rows. forTARegisterUser opens the account
 * verification page with the store's id as "storeId". That page copies it forward into the member
 * login page's arguments.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

/**
 * 商家管理: the operator's merchants, and registering a user for one of them.
 */
public abstract class BaseMerchantManagementFragment extends PullToRefreshListViewPagerFragment<OperatorApi.MerchantRebate> {
    public BaseMerchantManagementFragment() {
        super("operator.merchantList", OperatorApi.MerchantRebate.class);
    }

    protected void forTARegisterUser(long storeId) {
        Bundle args = new Bundle();
        args.putLong("storeId", storeId);
        startFragment(BaseOperatorAccountVerify.class, args);
    }
}
