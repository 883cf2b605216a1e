/*
 * Requests the operator's summary for the argument "level" and shows each figure as one labelled
 * list row, with money figures formatted as prices.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teldabex.app.libbusiness.common.adapter.TestAdapter;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.pojo.index.SimpleTestData;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合计统计 of the operator, whose level is the argument "level".
 */
public class BaseSummaryStatisticFragment extends BaseFragment {
    /**
     * Each pair is a response key and the label shown before its value; rows appear in this order.
     */
    private static final String[][] ROWS = {{"memberCount", "会员总数："}, {"storeCount", "商户总数："},
            {"tradeAmount", "交易总额："}, {"incomeAmount", "收益总额："}, {"withdrawAmount", "已提现总额："}};

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(getActivity());
    }

    @Override
    protected void initLayout(final View view) {
        request("operator.summary", JsonObject.class, data -> {
            List<SimpleTestData> rows = new ArrayList<>();
            for (String[] row : ROWS) {
                // Keys ending in "Amount" are read as float and passed to
                // DataConverter.formatPrice. For example, "incomeAmount" is formatted, while
                // "memberCount" is shown as its raw string. Every key must be in the response,
                // because JsonObject.get returns null for a missing key and the call on it then
                // throws.
                String value = row[0].endsWith("Amount")
                        ? DataConverter.formatPrice(data.get(row[0]).getAsFloat()) : data.get(row[0]).getAsString();
                // Rows get a null click listener, so they only display text.
                rows.add(new SimpleTestData(row[1] + value, null));
            }
            ((ListView) view).setAdapter(new TestAdapter(getActivity(), rows));
        }, "level", getArguments().getInt("level"));
    }
}
