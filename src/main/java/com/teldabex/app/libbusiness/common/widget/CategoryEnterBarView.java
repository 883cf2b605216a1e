/*
 * Builds a horizontal row in code. A title TextView takes all the spare width and draws its icon
 * as a left compound drawable, and a content TextView sized to its own text sits at the right end.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row that opens a page: icon and title on the left, a short content on the right.
 */
public class CategoryEnterBarView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mContent;

    public CategoryEnterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp converted to pixels, for example 36 px at density 3, and it is used both
        // around the row and between the icon and the title.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mTitle.setCompoundDrawablePadding(pad);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mContent = new TextView(context);
        addView(mContent);
    }

    public void setDate(Drawable icon, String title) {
        // setCompoundDrawables needs explicit bounds, so the icon is sized to one line of title
        // text; icon must not be null.
        icon.setBounds(0, 0, mTitle.getLineHeight(), mTitle.getLineHeight());
        mTitle.setCompoundDrawables(icon, null, null, null);
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
