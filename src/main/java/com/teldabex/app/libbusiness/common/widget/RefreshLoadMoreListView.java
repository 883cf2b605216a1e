/*
 * Wraps a plain ListView in a frame and calls the load-more listener whenever a scroll callback
 * finds the last row on screen. Callers fill and read the list through getRefreshableView and
 * register the listener on their own.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list that asks for more rows when it is scrolled to its end.
 */
public class RefreshLoadMoreListView extends FrameLayout {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final ListView mListView;
    private OnLoadMoreListener mListener;

    public RefreshLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // visible > 0 skips callbacks from a list with nothing shown. For example, first
                // 8, visible 2 and total 10 fires, and it fires again on every later scroll
                // callback at the end, so repeats are possible.
                if (mListener != null && visible > 0 && first + visible >= total) {
                    mListener.onLoadMore();
                }
            }
        });
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }
}
