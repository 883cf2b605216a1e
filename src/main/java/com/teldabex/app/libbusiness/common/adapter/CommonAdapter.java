/*
 * Backs a list view with its own list of items, filled by the subclass's convert. A row is
 * inflated from the one layout the first time. Later it is reused through the ViewHolder kept in
 * the view's tag. setDataList and addDataList both tell the view after the list changes.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout and filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final int mLayoutId;
    /**
     * Only references are copied in through addAll, so later changes to the caller's list are not
     * seen.
     */
    private final List<T> mDataList = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public void setDataList(List<T> list) {
        mDataList.clear();
        // The clear sends no notification of its own, so a replacement tells the view exactly
        // once.
        addDataList(list);
    }

    public void addDataList(List<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as tag, because the ViewHolder constructor
        // set it. A new row is inflated without attaching to parent, since the list attaches it
        // itself.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position, T item);
}
