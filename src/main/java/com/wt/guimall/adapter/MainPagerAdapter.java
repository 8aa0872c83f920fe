/*
 * Supplies a ViewPager with a fixed set of five pages, each built by FragmentFactory.createForMain
 * from the page position and the type string given to the constructor.
 */
package com.wt.guimall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wt.guimall.fragment.FragmentFactory;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private String type;

    public MainPagerAdapter(FragmentManager fm,String type){
        super(fm);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForMain(position,type);
    }

    @Override
    public int getCount() {
        return 5;
    }

}
