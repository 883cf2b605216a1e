/*
 * Supplies row binding for the base class merchant list. Each row shows the merchant title, trade
 * amount and rebate, a register-for-merchant button and a call area. The button's look and enabled
 * state follow the item's flag. Clicks go to the base class forTARegisterUser or to call, which
 * dials straight away only when granted reports the call permission.
 */
package com.teldabex.operator.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseMerchantManagementFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.operator.R;

/**
 * Describe: 商家管理
 */
public class MerchantManagementFragment extends BaseMerchantManagementFragment {

    /**
     * ACTION_CALL places the call straight away, without the dialer step. On Android 6.0 and later
     * it needs the CALL_PHONE runtime permission; a tap without it asks for the permission instead.
     */
    private void call(String phone) {
        // The number is not checked, so a null phone becomes "tel:null".
        Uri telUri = Uri.parse("tel:" + phone);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(telUri);
        // When granted returns false the intent is dropped, and the user has to tap again after
        // granting.
        if (granted(Manifest.permission.CALL_PHONE)) {
            startActivity(intent);
        }
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.item_sale_count;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position, final OperatorApi.MerchantRebate item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.title);
        ((TextView) holder.getView(R.id.tv_trade_amount)).setText(getString(R.string.price_format_with_precision, item.tradeAmount));
        ((TextView) holder.getView(R.id.tv_rebate)).setText(getString(R.string.price_format_with_precision, item.consumptionRebate));
        TextView forTaRegisterUserView = (TextView) holder.getView(R.id.forTARegisterUserBtn);

        //设置可用状态
        if (item.forTaRegisterUserEnable) {
            forTaRegisterUserView.setEnabled(false);
            forTaRegisterUserView.setTextColor(Color.parseColor("#666666"));
            forTaRegisterUserView.setBackgroundResource(R.drawable.yuanjiao_f8f8f9_bg_e1dfdf);
        } else {
            forTaRegisterUserView.setEnabled(true);
            forTaRegisterUserView.setTextColor(Color.parseColor("#00a249"));
            forTaRegisterUserView.setBackgroundResource(R.drawable.yuanjiao_white_bg_green_stroke);
        }

        // The listener is attached on every bind and captures this row's item, so a reused view
        // calls with the current storeId. A disabled button does not deliver the click.
        forTaRegisterUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forTARegisterUser(item.storeId);
            }
        });
        // Like the button, this is rebound per row so the call uses the mobile number of the
        // merchant currently shown.
        holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(item.mobile);
            }
        });

    }
}
