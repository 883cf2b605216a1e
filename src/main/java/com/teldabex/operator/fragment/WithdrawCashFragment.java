/*
 * Reuses the library's withdraw-cash base unchanged, adding no members.
 */
package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseWithdrawCashFragment;

public class WithdrawCashFragment extends BaseWithdrawCashFragment {

}
