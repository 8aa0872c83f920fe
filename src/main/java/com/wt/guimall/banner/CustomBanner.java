/*
 * Shows a list of items as swipeable pages in a ViewPager that fills this FrameLayout. setPages
 * installs an adapter that asks the caller's ViewCreator to create and fill each page view when
 * needed, and it removes the views the pager destroys. startTurning posts a repeating task that
 * moves one page on per interval and wraps to page 0 after the last. setPages must run before the
 * first turn, since the task reads the pager's adapter.
 */
package com.wt.guimall.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 轮播图：一页一张，页面由调用方的 ViewCreator 生成和填充；startTurning 后按间隔自动翻到下一页，最后一页后回到第一页。
 */
public class CustomBanner<T> extends FrameLayout {
    private final ViewPager pager;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter().getCount();
            if (count > 0) {
                // Wraps with modulo, so with 3 pages the order is 0, 1, 2, 0; with no pages
                // nothing moves, but the task keeps rescheduling itself.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CustomBanner<T> setPages(final ViewCreator<T> creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = creator.createView(getContext(), position);
                creator.updateUI(getContext(), view, position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public void startTurning(long interval) {
        this.interval = interval;
        // Removing any pending turn first keeps a single loop running when startTurning is called
        // again, now at the new interval.
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }
}
