/*
 * Shows strings in a ListView inside a dialog whose window is pinned to the bottom, and reports
 * the tapped row to a single listener. setMenuList supplies the rows and setOnItemSelectedListener
 * the callback, in either order, because the listener is read only when a row is tapped.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A list of choices at the bottom of the screen; a tap picks one and closes it.
 */
public class BottomListDialog extends Dialog {
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }

    private final ListView mListView;
    private OnItemSelectedListener mListener;

    public BottomListDialog(Context context) {
        super(context);
        mListView = new ListView(context);
        setContentView(mListView);
        getWindow().setGravity(Gravity.BOTTOM);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the callback runs; with no listener set, a tap just closes
            // it.
            dismiss();
            if (mListener != null) {
                // The cast to String holds because setMenuList only installs an ArrayAdapter over
                // a list of strings.
                mListener.onItemSelected(position, (String) parent.getItemAtPosition(position));
            }
        });
    }

    public void setMenuList(List<String> items) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}
