/*
 * Pages through "operator.withdrawList" as WithdrawEntity rows using the pull-to-refresh base.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.WithdrawEntity;

/**
 * 提现明细
 */
public abstract class BaseWithdrawCashDetailFragment extends PullToRefreshListViewPagerFragment<WithdrawEntity> {
    /**
     * The call name and the row class are handed to the base, which makes the requests.
     */
    public BaseWithdrawCashDetailFragment() {
        super("operator.withdrawList", WithdrawEntity.class);
    }
}
