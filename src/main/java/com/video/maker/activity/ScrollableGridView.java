/*
 * Lets a GridView inside a scrolling parent grow to the height of all its rows.
 */
package com.video.maker.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that sits inside a scrolling layout: it measures to the full height of its rows, so
 * the outer layout does the scrolling.
 */
public class ScrollableGridView extends GridView {

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold its mode, so MAX_VALUE >> 2 is the largest size
        // it can carry. AT_MOST with that size lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
