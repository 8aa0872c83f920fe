/*
 * An abstract fragment that shows a titled tab strip above a swipeable pager, under a top bar.
 * onCreateView inflates the layout, binds the bar views, wires the back and right-text clicks, and
 * lets the subclass adjust the bar through setActionBar. It then builds the pager through
 * initViewPager. Subclasses supply the page titles through setTitles and the page fragments
 * through setFragment. The adapter asks for the titles once, so that array sets the page count.
 * The binding made in onCreateView is released in onDestroyView.
 */
package com.wt.guimall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.applaction.SYApplication;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.CommonUtils;
import com.wt.guimall.weight.SYViewPager;
import com.wt.guimall.weight.TabPageIndicator;

public abstract class BasePagerFragment extends Fragment{

    /** This instance's pager, set by each onCreateView. */
    public SYViewPager viewPager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.linear_back)
    public LinearLayout linearBack;
    @BindView(R.id.text_top)
    public TextView textTop;
    @BindView(R.id.relative_top)
    public RelativeLayout relativeTop;
    @BindView(R.id.text_right)
    public TextView textRight;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.viewpager_indicator, null);
        unbinder = ButterKnife.bind(this,view);
        // viewPager is looked up by hand rather than bound, so the unbinder never clears it and it
        // keeps pointing at the old pager until the next onCreateView.
        viewPager = view.findViewById(R.id.viewPager);

        linearBack.setOnClickListener(v -> getActivity().onBackPressed());
        textRight.setOnClickListener(v-> StartUtils.startActivityById(getActivity(),v.getId()));
        // Runs after binding and listener setup, so the subclass can already change the bar's text
        // and views.
        setActionBar();
        // Starts on the first tab. The same argument also becomes the adapter's firstPage field.
        initViewPager(0);
        return view;
    }

    protected abstract void setActionBar();

    /**
     * firstPage is the page selected first; the adapter keeps it as well. The number of pages comes
     * from setTitles().
     */
    public void initViewPager(int firstPage){
        // The child fragment manager is used because the pages live inside this fragment; the
        // adapter's constructor calls setTitles at once.
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getChildFragmentManager(),firstPage);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side of the current one; the state adapter removes pages
        // further away and saves their state.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(firstPage);
        indicator.setViewPager(viewPager);
        setIndicator();
    }

    class BasePagerAdapter extends FragmentStatePagerAdapter{

        int firstPage;
        String[] titles;
        public BasePagerAdapter(FragmentManager fm,int firstPage){
            super(fm);
            this.firstPage = firstPage;
            // Titles are read only here, so the array's length fixes getCount for the adapter's
            // whole life, and later changes to what setTitles returns are not seen.
            titles = setTitles();
        }

        @Override
        public Fragment getItem(int position) {
            return setFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    protected abstract String[] setTitles();

    protected abstract Fragment setFragment(int position);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound fields; this call must follow a matching onCreateView, because a
        // second unbind on the same binder throws.
        unbinder.unbind();
    }

    /**
     * Called at the end of each initViewPager; subclasses can override it to restyle the tabs.
     */
    protected void setIndicator(){

        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        indicator.setDividerPadding(CommonUtils.dip2px(SYApplication.getContext(),0));
        indicator.setIndicatorColor(getResources().getColor(R.color.red));
        indicator.setTextColorSelected(getResources().getColor(R.color.red));
        indicator.setTextColor(getResources().getColor(R.color.black));
        indicator.setTextSize(CommonUtils.sp2px(SYApplication.getContext(),15));
    }
}
