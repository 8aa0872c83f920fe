/*
 * Measures with an AT_MOST height so large that the grid reports the full height of all its rows,
 * leaving scrolling to an outer scroll view.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动页面里的网格：不自己滚动，高度撑开到显示全部行。
 */
public class MyGridview extends GridView {

    public MyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 stays within the size bits of a MeasureSpec, which keeps its mode in the
        // top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
