/*
 * Shows withdrawal records on top of the library's withdraw-detail base, supplying the row layout,
 * filling each row from a WithdrawEntity and building the content view with column headers and a
 * footer note. The list view created in getContentViewGroup is kept in a field and reused in
 * onViewCreated, which relies on it having been set during super.onViewCreated.
 */
package com.teldabex.operator.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseWithdrawCashDetailFragment;
import com.teldabex.app.libbusiness.common.pojo.index.WithdrawEntity;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;
import com.teldabex.operator.R;

public class WithdrawCashDetailFragment extends BaseWithdrawCashDetailFragment {

	/**
	 * Set only in getContentViewGroup; null until the base class has built the content view.
	 */
	private RefreshLoadMoreListView mListView;


	@Override
	protected int getListItemLayoutResId() {
		return R.layout.item_withdraw;
	}


	@Override
	protected void convertListItem(ViewHolder holder, int position, WithdrawEntity entity) {
		// odd rows get a grey background
		int defaultColor = Color.parseColor("#FFFFFF");
		// With zero-based positions, rows 1, 3 and 5 get #e7e7e7 while rows 0, 2 and 4 stay white;
		// setting white explicitly also clears the grey from a reused row view.
		int backgroundColor = (position%2==1)?Color.parseColor("#e7e7e7"):defaultColor;
		holder.getConvertView().setBackgroundColor(backgroundColor);
		TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
		tv_amount.setText(DataConverter.formatPrice(entity.amount));
		TextView tv_time = (TextView) holder.getView(R.id.tv_time);
		tv_time.setText(entity.getTime());
		TextView tv_status = (TextView) holder.getView(R.id.tv_status);
		tv_status.setText(String.valueOf(entity.description));
	}


	@Override
	protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(
			LayoutInflater inflater) {
		PullToRefreshListViewPagerFragment.ContentViewGroup contentViewGroup = new ContentViewGroup();
		// Inflated with a null parent, so the layout's root layout attributes are not applied at
		// this point.
		View contentView = inflater.inflate(R.layout.fragment_com_listview, null);
		LinearLayout linear = contentView.findViewById(R.id.linear);
		TextView t1 = contentView.findViewById(R.id.t1);
		TextView t2 = contentView.findViewById(R.id.t2);
		TextView t3 = contentView.findViewById(R.id.t3);
		TextView t4 = contentView.findViewById(R.id.t4);
		// The shared list layout has four header columns but this screen shows three (amount,
		// time, status), so the fourth is set GONE and takes no space.
		t4.setVisibility(View.GONE);
		t1.setText("提现金额");
		t2.setText("提现时间");
		t3.setText("   状态   ");
		mListView = contentView.findViewById(R.id.list_view);
		
		// Inflated without a parent and with attachToRoot false, then added as a list footer so
		// the note appears after the last record.
		TextView emptyTV = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_footer_text, null, false);
		emptyTV.setText("如需提现明细列表，请登录星辰web端后台查看详情");
        mListView.getRefreshableView().addFooterView(emptyTV);

		// Both fields must be filled: the root view for the base class to show, and the list it
		// uses as its refresh and load-more list.
		contentViewGroup.contentView = contentView;
		contentViewGroup.loadMoreListView = mListView;
		return contentViewGroup;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Zero divider height removes the separators, leaving the alternating row colours as the
		// row boundary; it runs after super so mListView is already set.
		mListView.getRefreshableView().setDividerHeight(0);
	}
}
