package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseUpdatePasswordFragment;

/**
 * The app-level type of the change-password page that FragmentRegistry registers.
 */
public class UpdatePasswordFragment extends BaseUpdatePasswordFragment {
}
