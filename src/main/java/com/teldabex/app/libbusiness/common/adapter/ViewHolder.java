/*
 * Wraps one row's view and stores itself in that view's tag, so a recycled row returns the same
 * holder.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.view.View;

/**
 * The views of one list row.
 */
public class ViewHolder {
    private final View mConvertView;

    ViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public View getView(int viewId) {
        return mConvertView.findViewById(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
