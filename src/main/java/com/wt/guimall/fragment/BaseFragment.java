package com.wt.guimall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.wt.guimall.weight.BlockDialog;

/**
 * Base of the app's screens. onCreateView returns the screen's own view (getSuccessView(), built at once) and then
 * lets the screen set the host's action bar. isPrepared is set by each screen once its views exist; isVisible tells
 * whether the user sees the screen: a tab page of a ViewPager only while it is the current page, any other screen
 * while it is not hidden. A screen that becomes visible again has loadData() called; the first load is the screen's
 * own (from getSuccessView or onResume).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected boolean isPrepared;
    protected boolean isVisible;
    protected BlockDialog blockDialog;
    protected Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new dialog is created each time the view is built.
        blockDialog = new BlockDialog(getActivity());
        // isVisible is set before getSuccessView so the screen can read it while building its
        // views.
        isVisible = getUserVisibleHint() && !isHidden();
        View view = getSuccessView();
        // Runs after getSuccessView, so the screen's views exist when the action bar is set.
        setActionBar();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before onCreateView there is no view, so early hints only record visibility; the first
        // load is the screen's own.
        if (isVisibleToUser && getView() != null) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            // Every time the screen is shown again, its data is reloaded.
            loadData();
        }
    }

    /** Whether the screen has what it needs to show (every screen answers at once; ConstantUtils has the states). */
    protected abstract Object requestData();

    protected abstract View getSuccessView();

    protected abstract void loadData();

    protected abstract void setActionBar();

    /** Called by the host on the back key; true when the screen has handled it. */
    public abstract boolean onBackPressed();
}
