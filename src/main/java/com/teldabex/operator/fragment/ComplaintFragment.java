package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseComplaintFragment;

/**
 * 投诉
 */
public class ComplaintFragment extends BaseComplaintFragment {
}
