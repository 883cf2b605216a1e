/*
 * Shows relation statistics as two columns of seven counts each. getLayout inflates the layout
 * with no parent and stores the root in relationView. updateRelationStatistic writes the counts of
 * the today record into tv1_today to tv7_today and the same counts of the total record into tv1 to
 * tv7, looking up each view from that stored root.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sinco.api.domain.OperatorRelationList;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseRelationStatisticFragment;
import com.teldabex.operator.R;

public class RelationStatisticFragment extends BaseRelationStatisticFragment {

	private View relationView;

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through getLayoutInflater(getArguments()) rather than the
		// inflater argument, and the stored root is what every lookup in updateRelationStatistic
		// searches.
		relationView = getLayoutInflater(getArguments()).inflate(R.layout.fragment_relation_statistic, null);
		return relationView;
	}

	/**
	 * Neither record may be null, because every getter is called on it. Concatenating with an
	 * empty string turns each count into its text form whatever its type, so setText always
	 * receives a CharSequence; for example, a count of 12 is shown as 12.
	 */
	@Override
	protected void updateRelationStatistic(OperatorRelationList todayInfo, OperatorRelationList totalInfo) {
		((TextView) relationView.findViewById(R.id.tv1_today)).setText(""
				+ todayInfo.getUserRegisterCount());// 注册用户数
		((TextView) relationView.findViewById(R.id.tv2_today)).setText(""
				+ todayInfo.getStoreRegisterCount());// 入驻门店数
		((TextView) relationView.findViewById(R.id.tv3_today)).setText(""
				+ todayInfo.getGoodsRegisterCount());// 注册商品数
		((TextView) relationView.findViewById(R.id.tv4_today)).setText(""
				+ todayInfo.getOperatorRegisterCount());// 本地推广用户
		((TextView) relationView.findViewById(R.id.tv5_today)).setText(""
				+ todayInfo.getStoreRegisterUserCount());// 本地门店用户
		((TextView) relationView.findViewById(R.id.tv6_today)).setText(""
				+ todayInfo.getCnRegisterUserCount());// CN注册用户
		((TextView) relationView.findViewById(R.id.tv7_today)).setText(""
				+ todayInfo.getCnStoreRegisterUserCount());// CN门店用户

		((TextView) relationView.findViewById(R.id.tv1)).setText(""
				+ totalInfo.getUserRegisterCount());// 注册用户数
		((TextView) relationView.findViewById(R.id.tv2)).setText(""
				+ totalInfo.getStoreRegisterCount());// 入驻门店数
		((TextView) relationView.findViewById(R.id.tv3)).setText(""
				+ totalInfo.getGoodsRegisterCount());// 注册商品数
		((TextView) relationView.findViewById(R.id.tv4)).setText(""
				+ totalInfo.getOperatorRegisterCount());// 本地推广用户
		((TextView) relationView.findViewById(R.id.tv5)).setText(""
				+ totalInfo.getStoreRegisterUserCount());// 本地门店用户
		((TextView) relationView.findViewById(R.id.tv6)).setText(""
				+ totalInfo.getCnRegisterUserCount());// CN注册用户
		((TextView) relationView.findViewById(R.id.tv7)).setText(""
				+ totalInfo.getCnStoreRegisterUserCount());// CN门店用户
	}



}
