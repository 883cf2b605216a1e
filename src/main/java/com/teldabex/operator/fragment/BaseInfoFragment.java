/*
 * Shows an operator's personal and bank details as two lists of "label：value" text rows.
 * initLayout gives each list view its own InfoAdapter. When the base class delivers
 * OperatorBasicInfo to onOpGetOperatorBasicInfo, the fragment builds one string list per section
 * and passes it to the matching adapter. Because the callback writes into the adapters, initLayout
 * has to run before it. Blank fields are shown with a placeholder instead of an empty value.
 */
package com.teldabex.operator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.CommonAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseBaseInfoFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.widget.FullExpandingListView;
import com.teldabex.operator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息
 */
public class BaseInfoFragment extends BaseBaseInfoFragment {

    private FullExpandingListView mLvBaseInfo, mLvBankInfo;
    private InfoAdapter mBaseInfoAdapter;
    private InfoAdapter mBankAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_base_info, null);
    }

    @Override
    protected void initLayout(View v) {
        mLvBaseInfo = v.findViewById(R.id.lv_base_info);
        mLvBankInfo = v.findViewById(R.id.lv_bank_info);

        // Both adapters use the same single-text row layout; only the data they receive differs.
        mBaseInfoAdapter = new InfoAdapter(getActivity(), R.layout.item_base_info_text);
        mBankAdapter = new InfoAdapter(getActivity(), R.layout.item_base_info_text);

        mLvBaseInfo.setAdapter(mBaseInfoAdapter);
        mLvBankInfo.setAdapter(mBankAdapter);
    }


    /**
     * The order of the add calls fixes the on-screen row order: eleven personal rows, then six
     * bank rows in the second list. Each label and value is joined into one string here, so the
     * adapter only has to set text.
     */
    @Override
    protected void onOpGetOperatorBasicInfo(OperatorApi.OperatorBasicInfo info) {
        //基本信息
        List<String> baseInfoList = new ArrayList<>();
        baseInfoList.add("姓名：" + getNoOrItself(info.name));
        baseInfoList.add("性别：" + getNoOrItself(info.sex));
        baseInfoList.add("手机号：" + getNoOrItself(info.mobile));
        baseInfoList.add("联系地址：" + getNoOrItself(info.address));
        baseInfoList.add("身份证号：" + getNoOrItself(info.idCard));
        baseInfoList.add("民族：" + getNoOrItself(info.nation));
        baseInfoList.add("运营商级别：" + getNoOrItself(info.levelName));
        baseInfoList.add("运营地：" + getNoOrItself(info.area));
        baseInfoList.add("运营商名称：" + getNoOrItself(info.operatorName));
        baseInfoList.add("运营商编号：" + getNoOrItself(info.operatorCode));
        baseInfoList.add("邀请码：" + getNoOrItself(info.invitationCode));


        mBaseInfoAdapter.setDataList(baseInfoList);

        //银行信息
        List<String> bankInfoList = new ArrayList<>();
        bankInfoList.add("开户行：" + getNoOrItself(info.bankName));
        bankInfoList.add("开户支行：" + getNoOrItself(info.subBankName));
        bankInfoList.add("银行账户：" + getNoOrItself(info.bankNo));
        bankInfoList.add("组织机构代码：" + getNoOrItself(info.organizationNo));
        bankInfoList.add("营业执照号：" + getNoOrItself(info.registrationNo));
        bankInfoList.add("税务登记号：" + getNoOrItself(info.taxNo));

        mBankAdapter.setDataList(bankInfoList);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one yields the placeholder. For
     * example, a null sex field becomes "性别：无", and a non-empty value is returned unchanged.
     */
    private String getNoOrItself(String original) {
        if (TextUtils.isEmpty(original)) {
            return "无";
        } else {
            return original;
        }
    }

    /**
     * Inner adapter whose items are already-formatted strings. convert is the base adapter's
     * per-row hook and simply delegates to bindItem, which puts the whole string into tv_title.
     */
    class InfoAdapter extends CommonAdapter<String> {

        public InfoAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void bindItem(ViewHolder holder, int position, String item) {
            ((TextView) holder.getView(R.id.tv_title)).setText(item);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            bindItem(holder, position, item);
        }
    }


}
