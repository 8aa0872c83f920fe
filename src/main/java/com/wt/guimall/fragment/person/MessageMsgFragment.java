/*
 * Shows a single message's detail screen inside ClickButtonActivity, setting that activity's
 * title. newInstance stores the message id in the arguments, and getSuccessView reads it back into
 * id after inflating the layout.
 */
package com.wt.guimall.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.StartUtils;

public class MessageMsgFragment extends BaseFragment {

    Unbinder unbinder;
    private String id="";
    
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_message_msg, null);
        ButterKnife.bind(this, view);

        if (getArguments()!=null){
            // If there are no arguments, id keeps its initial value; the fragment should be
            // created through newInstance so the id is set.
            id=getArguments().getString("id");
        }

        setListener();
        isPrepared = true;

        return view;
    }

    private void setListener() {

    }

    /**
     * Puts the id in the argument Bundle; getSuccessView reads it from there.
     */
    public static MessageMsgFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        MessageMsgFragment fragment = new MessageMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("消息详情");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears what the binding in onCreateView set up, using its saved Unbinder.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(), v.getId());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is saved here for onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
