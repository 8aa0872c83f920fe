/*
 * Adds no behaviour to ViewPager, only the constructor that layout inflation needs.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 标签页用的 ViewPager（主页底部标签、BasePagerFragment 的顶部标签）。
 */
public class SYViewPager extends ViewPager {

    public SYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
