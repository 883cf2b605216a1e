/*
 * Builds a two-button tab bar above a frame and creates one complaint list page per tab through
 * FragmentManager, with status 1 for the first and 2 for the second. The pages are created with
 * the view and kept in mTabs. A tap puts that tab's page into the frame through the child fragment
 * manager, and the first tab is shown once the view exists.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 投诉管理: a tab of complaints to process (status 1) and one of processed ones (status 2).
 */
public class BaseComplaintFragment extends BaseFragment {
    private final Fragment[] mTabs = new Fragment[2];
    /**
     * The id is generated for each instance, because the child transaction finds its container by
     * id, and a fixed id could clash with other views.
     */
    private final int mContainerId = View.generateViewId();

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabBar = new LinearLayout(getActivity());
        root.addView(tabBar);
        String[] titles = {"待处理", "已处理"};
        for (int i = 0; i < 2; i++) {
            Bundle args = new Bundle();
            args.putInt("status", i + 1);
            // BaseComplaintSubFragment is abstract, so this gives the first registered subclass.
            // If none is registered, newFragment throws.
            mTabs[i] = FragmentManager.getInstance().newFragment(BaseComplaintSubFragment.class, args);
            final int tab = i;
            Button button = new Button(getActivity());
            button.setText(titles[i]);
            button.setOnClickListener(v -> showTab(tab));
            // Width 0 with weight 1 splits the bar equally between the two buttons.
            tabBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(mContainerId);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTab(0);
    }

    private void showTab(int tab) {
        getChildFragmentManager().beginTransaction().replace(mContainerId, mTabs[tab]).commit();
    }
}
