/*
 * Supplies the row layout and binding for the base class member list. Each member row shows a
 * title, an optional type label, a registration time and a merchant name. Everything else, such as
 * loading and paging, is left to the base class.
 */
package com.teldabex.operator.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseMemberManagementFragment;
import com.teldabex.app.libbusiness.common.pojo.index.MemberEntity;
import com.teldabex.operator.R;

public class MemberManagementFragment extends BaseMemberManagementFragment {


    @Override
    protected int getListItemLayoutResId() {
        return R.layout.item_user_manager;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position, MemberEntity item) {
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        TextView tv_user_type = (TextView) holder.getView(R.id.tv_user_type);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_name = (TextView)holder.getView(R.id.tv_name);
        tv_user_name.setText(item.title);
        // An empty type hides the label entirely. The VISIBLE branch is needed because a recycled
        // row may have been hidden for an earlier member.
        if (TextUtils.isEmpty(item.typeDes)) {
            tv_user_type.setVisibility(View.GONE);
        } else {
            tv_user_type.setVisibility(View.VISIBLE);
            tv_user_type.setText(item.typeDes);
        }
        tv_time.setText("注册时间：" + item.registerTime);
        // An empty or null description leaves only the prefix, so the label never shows the text
        // "null".
        tv_name.setText("商户名称：" +(TextUtils.isEmpty(item.description) ? "" : item.description));
    }
}
