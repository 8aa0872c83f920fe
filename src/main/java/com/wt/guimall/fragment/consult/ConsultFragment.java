/*
 * Hosts the consult tab pages. Titles come from the consult_top string array, FragmentFactory
 * builds each page fragment for its position, and the action bar shows a fixed title with the back
 * control hidden.
 */
package com.wt.guimall.fragment.consult;

import android.support.v4.app.Fragment;
import android.view.View;

import com.wt.guimall.R;
import com.wt.guimall.fragment.BasePagerFragment;
import com.wt.guimall.fragment.FragmentFactory;
import com.wt.guimall.weight.CommonUtils;

/**
 * 咨询
 */

public class ConsultFragment extends BasePagerFragment {

    private int sign;
    private String type;

    @Override
    protected String[] setTitles() {
        return CommonUtils.getStringArray(R.array.consult_top);
    }

    @Override
    protected Fragment setFragment(int position) {
        return FragmentFactory.createForConsult(position);
    }

    @Override
    protected void setActionBar() {
        textTop.setText("资讯");
        linearBack.setVisibility(View.GONE);
    }

}
