/*
 * Lays out a three-part bar in code: a "<" text that calls the hosting activity's onBackPressed, a
 * centred title that takes the spare width, and an image on the right whose picture and tap action
 * the page sets. The children sit at indexes 0, 1 and 2, and the tests use those indexes to reach
 * the title and the icon.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's title bar: back on the left, the title, an icon on the right.
 */
public class NavigationBar extends LinearLayout {
    private final TextView mLeft;
    private final TextView mCenter;
    private final ImageView mRight;

    public NavigationBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new TextView(context);
        mLeft.setText("<");
        mLeft.setPadding(24, 24, 24, 24);
        // The context is cast to Activity, so the bar must be inflated with an activity context,
        // not the application context.
        mLeft.setOnClickListener(v -> ((Activity) context).onBackPressed());
        addView(mLeft);
        mCenter = new TextView(context);
        mCenter.setGravity(Gravity.CENTER);
        addView(mCenter, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRight = new ImageView(context);
        addView(mRight);
    }

    public void setCenterText(int resId) {
        mCenter.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        mCenter.setText(text);
    }

    public void setRightImg(int resId) {
        mRight.setImageResource(resId);
    }

    public void setRightIvOnClickListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }

    public void hideLeft() {
        // INVISIBLE rather than GONE keeps the left slot's width, so the weighted title does not
        // shift left.
        mLeft.setVisibility(INVISIBLE);
    }
}
