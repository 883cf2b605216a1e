package com.teldabex.app.libbusiness.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.pojo.index.SimpleTestData;

import java.util.List;

/**
 * A plain menu: one titled row for each entry, a tap runs its listener.
 */
public class TestAdapter extends CommonAdapter<SimpleTestData> {
    public TestAdapter(Context context, List<SimpleTestData> list) {
        super(context, android.R.layout.simple_list_item_1);
        setDataList(list);
    }

    @Override
    public void convert(ViewHolder holder, int position, SimpleTestData item) {
        ((TextView) holder.getView(android.R.id.text1)).setText(item.title);
        holder.getConvertView().setOnClickListener(item.listener);
    }
}
