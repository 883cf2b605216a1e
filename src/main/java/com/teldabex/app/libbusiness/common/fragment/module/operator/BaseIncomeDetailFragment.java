/*
 * Pages through operator.incomeList, decoding rows as ProfitEntity. The subclass supplies the row
 * layout and fills each row.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.ProfitEntity;

/**
 * 收益明细
 */
public abstract class BaseIncomeDetailFragment extends PullToRefreshListViewPagerFragment<ProfitEntity> {
    public BaseIncomeDetailFragment() {
        super("operator.incomeList", ProfitEntity.class);
    }
}
