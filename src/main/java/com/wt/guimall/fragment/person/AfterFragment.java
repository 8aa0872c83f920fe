/*
 * Shows the after-sales screen: a customer-service phone number read from Share, a row that dials
 * it, and a feedback row that opens another screen by view id. getSuccessView inflates the layout,
 * binds the views and wires both rows.
 */
package com.wt.guimall.fragment.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.Share;

public class AfterFragment extends BaseFragment {
    @BindView(R.id.text_after_feedback)
    RelativeLayout textAfterFeedback;
    @BindView(R.id.text_after_phone)
    TextView textAfterPhone;
    @BindView(R.id.relative_after_service)
    RelativeLayout relativeAfterService;
    Unbinder unbinder;
    private String phone = "";

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("售后中心");
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_after, null);
        ButterKnife.bind(this, view);
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        // The number is read once when the view is built, and the dial listener reads this field
        // when tapped.
        phone = Share.getKfPhone(getActivity());
        textAfterPhone.setText(phone);
        relativeAfterService.setOnClickListener(v -> {
            // ACTION_DIAL only fills the dialer with the number, and the user still places the
            // call. FLAG_ACTIVITY_NEW_TASK lets the intent start as its own task.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        textAfterFeedback.setOnClickListener(this);
    }


    @Override
    protected void loadData() {
        // Nothing follows this guard, so no data is loaded here.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // textAfterFeedback routes here, opening whatever screen StartUtils maps to the clicked
        // view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Stored so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
