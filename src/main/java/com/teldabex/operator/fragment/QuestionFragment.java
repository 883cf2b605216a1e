/*
 * Reuses the shared question screen and gives it the fixed id 6 through setid.
 */
package com.teldabex.operator.fragment;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQuestionFragment;

public class QuestionFragment extends SimpleQuestionFragment {

	@Override
	protected int setid() {
		return 6;
	}


}
