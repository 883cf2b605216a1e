/*
 * Binds complaint rows in a pull-to-refresh list and adds a search box above it.
 * getListItemLayoutResId supplies the row layout. getContentViewGroup builds the page view and
 * names its load-more list. convertListItem fills one row per call. Each row's button opens that
 * complaint's details by id. The search key is passed to opRequestSearch from the base class.
 */
package com.teldabex.operator.fragment;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseComplaintSubFragment;
import com.teldabex.app.libbusiness.common.pojo.index.ComplaintEntity;
import com.teldabex.operator.R;

/**
 * 投诉子页
 */
public class ComplaintSubFragment extends BaseComplaintSubFragment {

    @Override
    protected void convertListItem(ViewHolder holder, int position, final ComplaintEntity entity) {

        View itemComplaint = holder.getView(R.id.itemComplaint);
        // Odd positions get the list_item color and even ones white, giving alternating stripes:
        // position 0 is white, 1 is list_item, 2 is white.
        itemComplaint.setBackgroundColor(getResources().getColor(position % 2 == 1 ? R.color.list_item : R.color.white));
        ((TextView) holder.getView(R.id.complaints)).setText(entity.userName);
        ((TextView) holder.getView(R.id.complaintMerchant)).setText(entity.store);
        ((TextView) holder.getView(R.id.complaintTime)).setText(entity.time);
        ((TextView) holder.getView(R.id.complaintData)).setText(entity.data);

        Button btnProc = ((Button) holder.getView(R.id.operation));
        // The label comes from the fragment's inherited status field, not from the entity, so all
        // rows on one page share it: to_proc when status is 1, has_proc for any other value.
        btnProc.setText(getString(status == 1 ? R.string.to_proc : R.string.has_proc));
        // The listener is set again on every bind and captures this row's final entity, so a
        // recycled row view opens the id of the row it currently shows.
        btnProc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetails(entity.id);
            }
        });
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.item_complaint;
    }

    @SuppressLint("InflateParams")
    @Override
    protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        // The inflated view must contain refresh_load_more, because that view becomes the group's
        // loadMoreListView.
        final PullToRefreshListViewPagerFragment.ContentViewGroup group = new PullToRefreshListViewPagerFragment.ContentViewGroup();
        group.contentView = inflater.inflate(R.layout.complaint_sub_title_view, null);
        group.loadMoreListView = group.contentView.findViewById(R.id.refresh_load_more);

        final EditText searchEdit = group.contentView.findViewById(R.id.et_search);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action sends a request, and an empty key is sent as
                // well. Returning false reports the action as not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    opRequestSearch(key);
                }
                return false;
            }
        });


        return group;
    }


}
