/*
 * Shows an operator's income detail as a pull-to-refresh, load-more list of profit entries.
 * getContentViewGroup builds the list and adds a fixed footer text below it. convertListItem fills
 * each row and alternates its background. onViewCreated then removes the list dividers, using the
 * list view captured during content creation.
 */
package com.teldabex.operator.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseIncomeDetailFragment;
import com.teldabex.app.libbusiness.common.pojo.index.ProfitEntity;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;
import com.teldabex.operator.R;

/**
 * Describe: 运营商收益明细界面
 */
public class IncomeDetailFragment extends BaseIncomeDetailFragment {
    /**
     * Set in getContentViewGroup and read again in onViewCreated, which assumes it is already
     * non-null.
     */
    private RefreshLoadMoreListView mListView;


    @Override
    protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        PullToRefreshListViewPagerFragment.ContentViewGroup viewGroup = new PullToRefreshListViewPagerFragment.ContentViewGroup();
        viewGroup.contentView = inflater.inflate(R.layout.fragment_com_listview, null);
        mListView = viewGroup.contentView.findViewById(R.id.list_view);
        mListView.setTag(this);
        // Inflated without a parent and not attached, because addFooterView below places it in the
        // list.
        TextView footer = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_footer_text, null, false);
        footer.setText("如需收益流水明细列表，请登录星辰WEB端后台查看详情");
        // The footer goes on the inner ListView from getRefreshableView, so it stays after the
        // last row however many pages load.
        mListView.getRefreshableView().addFooterView(footer);
        viewGroup.loadMoreListView = mListView;
        return viewGroup;
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.item_money_count;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position, ProfitEntity item) {
        // Odd positions get light grey and even positions white. For example, position 3 gets
        // #e7e7e7. This is the same striping as the expected income list, written with the odd
        // test.
        int itemBackground, defaultBackground = Color.parseColor("#FFFFFF"), oddBackground = Color.parseColor("#e7e7e7");
        if (position % 2 == 1) {
            itemBackground = oddBackground;
        } else {
            itemBackground = defaultBackground;
        }
        ((TextView) holder.getView(R.id.tv_merchant)).setText(item.title);
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getTime());
        ((TextView) holder.getView(R.id.tv_profit)).setText(DataConverter
                .formatPrice(item.profit));
        ((TextView) holder.getView(R.id.tv_type)).setText(item.description);
        // Applied to the whole convert view on every bind so a recycled row takes the colour of
        // its new position.
        holder.getConvertView().setBackgroundColor(itemBackground);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super has built the view, so mListView is set. A zero divider height leaves
        // only the row colours to separate entries.
        mListView.getRefreshableView().setDividerHeight(0);
    }
}
