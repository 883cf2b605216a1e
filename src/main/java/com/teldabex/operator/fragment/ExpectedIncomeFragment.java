/*
 * Lists an operator's expected income rows in a pull-to-refresh, load-more list and shows the
 * expected total above it. getContentViewGroup inflates the content view and captures the total's
 * TextView. The base class then calls onGetExpectedTotal and convertListItem to fill the header
 * and each row.
 */
package com.teldabex.operator.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseExpectedIncomeFragment;
import com.teldabex.app.libbusiness.common.pojo.index.IncomeEntity;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.operator.R;

/**
 * Describe: 运营商预期收益界面
 */
public class ExpectedIncomeFragment extends BaseExpectedIncomeFragment {
    /**
     * Assigned only in getContentViewGroup, so onGetExpectedTotal relies on the content view
     * having been built first.
     */
    private TextView expectedTotal;


    @Override
    protected void onGetExpectedTotal(float total) {
        // The resource text is used as the format pattern with no arguments and the formatted
        // total is appended after it.
        expectedTotal.setText(String.format(getString(R.string.expected_income_total_format) + DataConverter.formatPrice(total)));
    }

    @Override
    protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        PullToRefreshListViewPagerFragment.ContentViewGroup contentViewGroup = new PullToRefreshListViewPagerFragment.ContentViewGroup();
        contentViewGroup.contentView = inflater.inflate(R.layout.expected_income_content_view, null);
        contentViewGroup.loadMoreListView = contentViewGroup.contentView.findViewById(R.id.refresh_load_more);
        expectedTotal = contentViewGroup.contentView.findViewById(R.id.expected_total);
        return contentViewGroup;
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.expected_income_item;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position, IncomeEntity item) {
        // Rows alternate by position: even rows are white and odd rows are opaque light grey. For
        // example, row 0 is white and row 1 is grey. The colour is set on every bind so a recycled
        // row never keeps its old colour.
        holder.getView(R.id.expected_item_root).setBackgroundColor(position % 2 == 0 ? Color.WHITE : 0xFFE7E7E7);
        ((TextView) holder.getView(R.id.store_name)).setText(item.storeName);
        ((TextView) holder.getView(R.id.time)).setText(item.time);
        ((TextView) holder.getView(R.id.hour)).setText(item.hour);
        ((TextView) holder.getView(R.id.income)).setText(DataConverter.formatPrice(item.income));
        ((TextView) holder.getView(R.id.type)).setText(item.type);
    }
}
