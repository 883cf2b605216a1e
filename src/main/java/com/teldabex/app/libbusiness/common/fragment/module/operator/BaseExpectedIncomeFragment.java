/*
 * Pages through operator.expectedIncomeList as IncomeEntity rows. After every page it reads the
 * reply's "total" as a float and passes it to onGetExpectedTotal, so the total is reported again
 * with each page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.google.gson.JsonObject;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.IncomeEntity;

/**
 * 预期收益: the rows and their total.
 */
public abstract class BaseExpectedIncomeFragment extends PullToRefreshListViewPagerFragment<IncomeEntity> {
    public BaseExpectedIncomeFragment() {
        super("operator.expectedIncomeList", IncomeEntity.class);
    }

    @Override
    protected void onPageData(JsonObject data) {
        onGetExpectedTotal(data.get("total").getAsFloat());
    }

    protected abstract void onGetExpectedTotal(float total);
}
