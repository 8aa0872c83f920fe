/*
 * setViewPager builds one TextView per adapter page and registers a page listener, so clicks and
 * swipes both end in select. select restyles every tab from the shared colour and size fields,
 * scrolls the chosen tab toward the centre and requests a redraw. onDraw then paints the indicator
 * under the tab at selected. The colour and size setters rerun select so a change reaches every
 * tab. The pager needs its adapter before setViewPager is called.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏：ViewPager 每页一个标题，点击切换到该页；选中的标签换颜色并在下面画一条指示线。
 * 标签按文字宽度排开，放不满时等分铺满，放不下时可左右滚动。
 */
public class TabPageIndicator extends HorizontalScrollView {
    /**
     * Holds only the tab TextViews in page order, so a child's index equals its page position.
     */
    private final LinearLayout tabs;
    private final Paint paintIndicator = new Paint();
    private ViewPager viewPager;
    /**
     * Starts at 0 and changes only in select.
     */
    private int selected;
    private int textColor = 0xFF333333;
    private int textColorSelected = 0xFFE53935;
    /**
     * In pixels; setTextSize also takes pixels, not sp.
     */
    private float textSize;

    public enum IndicatorMode {
        MODE_NOWEIGHT_EXPAND_SAME
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower. The weight of 1 on
        // each tab then shares out the spare width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default. Without this the indicator would never be painted.
        setWillNotDraw(false);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        paintIndicator.setColor(textColorSelected);
        tabs = new LinearLayout(context);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFFE5E5E5);
        // Gives the divider its 1 px size, which LinearLayout reads from the drawable.
        divider.setSize(1, 1);
        tabs.setDividerDrawable(divider);
        tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Old tabs are cleared, so a later call rebuilds the strip from the current adapter.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A click only moves the pager. The page listener then calls select, so taps and
            // swipes share one path.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Called directly because the listener fires only on later page changes.
        select(pager.getCurrentItem());
    }

    //只有一种排法（见类注释）
    public void setIndicatorMode(IndicatorMode mode) {
    }

    public void setDividerPadding(int padding) {
        tabs.setDividerPadding(padding);
    }

    public void setIndicatorColor(int color) {
        paintIndicator.setColor(color);
        invalidate();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        select(selected);
    }

    public void setTextColor(int color) {
        textColor = color;
        select(selected);
    }

    public void setTextSize(int px) {
        textSize = px;
        select(selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Sets the size in pixels, matching the unit of textSize.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == position ? textColorSelected : textColor);
        }
        // getChildAt gives null for a position past the last tab, and the check skips the scroll
        // then.
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Posted so it runs after layout, when getLeft and getWidth hold real values. A tab at
            // 300 that is 100 wide in a 400 px bar scrolls to 300 - 150 = 150, which centres it.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            // A 2 dp bar along the bottom, as wide as the selected tab, drawn in the strip's
            // scrolled coordinates so it moves with the tabs.
            float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            canvas.drawRect(tab.getLeft(), getHeight() - line, tab.getRight(), getHeight(), paintIndicator);
        }
    }
}
