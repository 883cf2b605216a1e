package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseSummaryStatisticFragment;

/**
 * 合计统计: the app-level type that FragmentRegistry registers.
 */
public class SummaryStatisticFragment extends BaseSummaryStatisticFragment {
}
