/*
 * Pages through a server list of T. Each request sends pageNo, pageSize and the subclass's
 * parameters to the method given at construction. The reply's "list" array is decoded as T and
 * appended to an adapter whose rows the subclass fills. Paging starts once the view exists and
 * goes on each time the list view asks for more. mLoading keeps one page in flight, mNoMore stops
 * after a short page, and refresh cancels the pending request and starts again at page 1 with an
 * empty list.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sinco.api.request.ApiRequest;
import com.teldabex.app.libbusiness.common.adapter.CommonAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list read a page at a time: the next page at the list's end, none after a short page.
 */
public abstract class PullToRefreshListViewPagerFragment<T> extends BaseFragment {
    public static final int PAGE_SIZE = 10;

    public static class ContentViewGroup {
        public View contentView;
        public RefreshLoadMoreListView loadMoreListView;
    }

    private final String mMethod;
    private final Class<T> mItemClass;
    private CommonAdapter<T> mAdapter;
    private int mPageNo;
    private boolean mLoading, mNoMore;
    private Request mRequest;

    protected PullToRefreshListViewPagerFragment(String method, Class<T> itemClass) {
        mMethod = method;
        mItemClass = itemClass;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentViewGroup group = getContentViewGroup(inflater);
        mAdapter = new CommonAdapter<T>(getActivity(), getListItemLayoutResId()) {
            @Override
            public void convert(ViewHolder holder, int position, T item) {
                convertListItem(holder, position, item);
            }
        };
        group.loadMoreListView.getRefreshableView().setAdapter(mAdapter);
        // The list view calls this at its end. loadPage ignores the call while a page is loading
        // or after the last one.
        group.loadMoreListView.setOnLoadMoreListener(() -> loadPage());
        return group.contentView;
    }

    /**
     * By default the list is the whole content. A subclass may return a larger view that contains
     * the list.
     */
    protected ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        ContentViewGroup group = new ContentViewGroup();
        group.loadMoreListView = new RefreshLoadMoreListView(getActivity(), null);
        group.contentView = group.loadMoreListView;
        return group;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is asked for only here, because refresh needs mAdapter, which getLayout
        // creates.
        refresh();
    }

    protected void refresh() {
        if (mRequest != null) {
            // Cancelling keeps an older reply, for example one for a previous keyword, from being
            // appended to the new list.
            mRequest.cancel();
        }
        mPageNo = 1;
        mLoading = false;
        mNoMore = false;
        mAdapter.setDataList(new ArrayList<T>());
        loadPage();
    }

    private void loadPage() {
        if (mLoading || mNoMore) {
            return;
        }
        mLoading = true;
        List<Object> params = new ArrayList<>();
        params.add("pageNo");
        params.add(mPageNo);
        params.add("pageSize");
        params.add(PAGE_SIZE);
        // Subclasses add pairs in the same alternating key, value order after the paging pair.
        addParams(params);
        mRequest = request(mMethod, JsonObject.class, data -> {
            List<T> rows = ApiRequest.GSON.fromJson(data.get("list"),
                    TypeToken.getParameterized(List.class, mItemClass).getType());
            mLoading = false;
            // With PAGE_SIZE 10, a reply of 7 rows sets mNoMore and ends paging. Exactly 10 rows
            // leaves it false, so one more page is asked for, even if it comes back empty.
            mNoMore = rows.size() < PAGE_SIZE;
            mPageNo++;
            mAdapter.addDataList(rows);
            onPageData(data);
        }, params.toArray());
    }

    protected void addParams(List<Object> params) {
    }

    protected void onPageData(JsonObject data) {
    }

    protected abstract int getListItemLayoutResId();

    protected abstract void convertListItem(ViewHolder holder, int position, T item);
}
