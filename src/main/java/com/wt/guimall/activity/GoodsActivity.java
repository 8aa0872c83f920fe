/*
 * Shows the order list as six tabs, one OrderListFragment per title, joined to a TabPageIndicator.
 * It opens on the tab given by the intent's position extra.
 */
package com.wt.guimall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.guimall.R;
import com.wt.guimall.fragment.person.OrderListFragment;
import com.wt.guimall.weight.SYViewPager;
import com.wt.guimall.weight.TabPageIndicator;

/**
 * 我的订单：全部、待付款、待配送、待收货、待评价、售后，从position指定的标签打开
 */
public class GoodsActivity extends FragmentActivity {
    private static final String[] TITLES = {"全部", "待付款", "待配送", "待收货", "待评价", "售后"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        findViewById(R.id.image_goods_back).setOnClickListener(v -> finish());
        SYViewPager pager = findViewById(R.id.viewpager_goods);
        // A limit equal to the page count keeps every page alive once built, so switching tabs
        // does not recreate a list.
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                OrderListFragment fragment = new OrderListFragment();
                // The tab index becomes the fragment's type as a string, so the first title sends
                // "0" and the last sends "5". Reordering TITLES changes which type each tab sends.
                fragment.type = String.valueOf(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabPageIndicator indicator = findViewById(R.id.indicator_goods);
        indicator.setViewPager(pager);
        // false skips the scroll animation; position defaults to 0, the first tab.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
