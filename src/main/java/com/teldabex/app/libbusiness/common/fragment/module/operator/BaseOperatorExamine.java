package com.teldabex.app.libbusiness.common.fragment.module.operator;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 待审核: shown while the operator's info waits for review.
 */
public abstract class BaseOperatorExamine extends BaseFragment {
}
