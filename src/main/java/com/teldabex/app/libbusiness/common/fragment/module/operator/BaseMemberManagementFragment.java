/*
 * Pages through operator.memberList, decoding rows as MemberEntity. The subclass supplies the row
 * layout and fills each row.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.MemberEntity;

/**
 * 会员管理
 */
public abstract class BaseMemberManagementFragment extends PullToRefreshListViewPagerFragment<MemberEntity> {
    public BaseMemberManagementFragment() {
        super("operator.memberList", MemberEntity.class);
    }
}
