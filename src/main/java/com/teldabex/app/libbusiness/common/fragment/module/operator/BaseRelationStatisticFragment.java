/*
 * Fetches one "operator.relation" response once the view exists and splits it into today's and
 * total statistics for the subclass.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.sinco.api.domain.OperatorRelationList;
import com.sinco.api.request.ApiRequest;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 关联统计: today's counts and the totals.
 */
public abstract class BaseRelationStatisticFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request("operator.relation", JsonObject.class, data -> {
            // The "today" and "total" members are each decoded with the shared ApiRequest.GSON
            // into OperatorRelationList; today is passed first and the totals second.
            updateRelationStatistic(ApiRequest.GSON.fromJson(data.get("today"), OperatorRelationList.class),
                    ApiRequest.GSON.fromJson(data.get("total"), OperatorRelationList.class));
        });
    }

    protected abstract void updateRelationStatistic(OperatorRelationList todayInfo, OperatorRelationList totalInfo);
}
