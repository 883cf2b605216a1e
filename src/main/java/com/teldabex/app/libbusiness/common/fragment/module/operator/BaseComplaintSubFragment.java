/*
 * Lists complaints from complaint.list for the status in the arguments, adding status and keyword
 * to each page request. A search stores the keyword and restarts from page 1. Opening an item
 * starts the evidence page with the complaint's id.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.ComplaintEntity;

import java.util.List;

/**
 * One tab of complaints, of the status given as argument, filtered by a search keyword.
 */
public abstract class BaseComplaintSubFragment extends PullToRefreshListViewPagerFragment<ComplaintEntity> {
    protected int status;
    private String mKeyword = "";

    public BaseComplaintSubFragment() {
        super("complaint.list", ComplaintEntity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page must be created with arguments, as BaseComplaintFragment does. A missing key
        // reads as 0.
        status = getArguments().getInt("status");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The keyword is cleared before super runs, because super calls refresh, so a recreated
        // view starts unfiltered.
        mKeyword = "";
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void addParams(List<Object> params) {
        params.add("status");
        params.add(status);
        params.add("keyword");
        params.add(mKeyword);
    }

    protected void opRequestSearch(String keyword) {
        mKeyword = keyword;
        refresh();
    }

    protected void gotoDetails(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        startFragment(BaseEvidenceFragment.class, args);
    }
}
