package com.teldabex.app.libbusiness.common.pojo.index;

import android.view.View;

/**
 * One row of a plain menu: its title and what a tap on it does.
 */
public class SimpleTestData {
    public final String title;
    public final View.OnClickListener listener;

    public SimpleTestData(String title, View.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }
}
