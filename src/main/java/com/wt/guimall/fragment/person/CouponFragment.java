/*
 * Hosts the user's coupon tabs, whose titles come from the coupon_top string array.
 * FragmentFactory builds each tab's page from its position and the type given to newInstance. The
 * action bar shows the coupon title with a right-side text for getting more coupons.
 */
package com.wt.guimall.fragment.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wt.guimall.R;
import com.wt.guimall.fragment.BasePagerFragment;
import com.wt.guimall.fragment.FragmentFactory;
import com.wt.guimall.weight.CommonUtils;

/**
 * 优惠券
 */
public class CouponFragment extends BasePagerFragment {
    private String type;
    private int sign;

    @Override
    protected Fragment setFragment(int position) {
        // type stays null when the fragment was created without arguments, and that null is passed
        // on to FragmentFactory.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        return FragmentFactory.createForCoupon(position, type);
    }

    public static CouponFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] setTitles() {
        return CommonUtils.getStringArray(R.array.coupon_top);
    }

    @Override
    protected void setActionBar() {
        textTop.setText("我的优惠券");
        textRight.setText("去领券");
    }
}
