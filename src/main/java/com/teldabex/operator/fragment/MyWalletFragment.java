/*
 * Builds the wallet screen from a list of navigation rows, a withdraw button and two amount
 * fields. getLayout inflates the layout and keeps its root in rootView, and initLayout looks up
 * every view from that root, so it depends on getLayout having run first. Clicks on the rows and
 * on the button only call navigation methods inherited from the base class. onMoney writes the two
 * amounts it receives into the text views that initLayout found.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.TestAdapter;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseMyWalletFragment;
import com.teldabex.app.libbusiness.common.pojo.index.SimpleTestData;
import com.teldabex.operator.R;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseMyWalletFragment {

    private TextView mTvMoney;
    private TextView ketixian;
    private View rootView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_wallet, null);
        return rootView;
    }

    @Override
    protected void initLayout(View view) {
        // Each SimpleTestData pairs a row label with the listener run for that row, and the rows
        // are added as withdraw-cash detail, income detail, then expected income.
        List<SimpleTestData> list = new ArrayList<>();
        list.add(new SimpleTestData(getString(R.string.withdraw_cash_detail), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWithdrawCashDetail();
            }
        }));
        list.add(new SimpleTestData(getString(R.string.income_detail), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoIncomeDetail();
            }
        }));
        list.add(new SimpleTestData(getString(R.string.expected_income), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoExpectedIncome();
            }
        }));
        TestAdapter adapter = new TestAdapter(getActivity(), list);
        ListView listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        mTvMoney = rootView.findViewById(R.id.tv_money);
        ketixian = rootView.findViewById(R.id.ketixian);
        rootView.findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWithDrawClick();
            }
        });

    }

    private void onWithDrawClick() {
        gotoWithdrawCash();
    }

    @Override
    protected void onMoney(String money, String ktxMoney) {
        mTvMoney.setText(money);
        ketixian.setText(ktxMoney);
    }

}
