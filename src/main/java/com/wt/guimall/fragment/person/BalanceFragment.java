/*
 * Shows the signed-in user's balance, points and coupon count under either the wallet title or the
 * account-balance title, chosen by the code argument. newInstance stores that code in the
 * arguments, and getSuccessView reads it, binds the views and wires the clicks. Every onResume
 * shows the blocking dialog and posts the token and uid to the balance endpoint. The reply arrives
 * on the handler, which dismisses the dialog and fills the three text views, or toasts the server
 * message when the code is not 200. The unbinder obtained in onCreateView is released in
 * onDestroyView.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额和我的钱包
 */

public class BalanceFragment extends BaseFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_balance_price)
    TextView textBalancePrice;
    @BindView(R.id.linear_balance_recharge)
    LinearLayout linearBalanceRecharge;
    @BindView(R.id.linear_record)
    LinearLayout linearRecord;
    @BindView(R.id.relative_balance_coupon)
    RelativeLayout relativeBalanceCoupon;
    @BindView(R.id.relative_balance_integral)
    RelativeLayout relativeBalanceIntegral;
    @BindView(R.id.text_balance_coupon)
    TextView textBalanceCoupon;
    @BindView(R.id.text_balance_integral)
    TextView textBalanceIntegral;
    /**
     * Starts empty, so the title falls back to the account-balance text when no arguments were
     * passed.
     */
    private String code = "";
    Unbinder unbinder;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_balance, null);
        ButterKnife.bind(this, view);
        // Without arguments code stays ""; only a code of "1" switches the screen to the wallet
        // title.
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        // The recharge, record and points rows all go to onClick, which starts the screen mapped
        // to the clicked view's id.
        linearBalanceRecharge.setOnClickListener(this);
        imageBack.setOnClickListener(view -> getActivity().onBackPressed());
        linearRecord.setOnClickListener(this);
        relativeBalanceIntegral.setOnClickListener(this);
        // The coupon row uses the variant that also passes "0" along with the view id.
        relativeBalanceCoupon.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(), view.getId(), "0"));
        if (code.equals("1")) {
            //我的钱包
            textTop.setText("我的钱包");
        } else {
            //账户余额
            textTop.setText("账户余额");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dialog is shown before posting and the handler dismisses it when the reply
            // arrives; because this runs on every resume, the figures are reloaded each time the
            // screen comes back to the foreground.
            blockDialog.show();
            postBalance();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass "1" for the wallet title; any other value gives the account-balance title.
     */
    public static BalanceFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (isPrepared) {
            boolean isVisible = this.isVisible;
        }
    }

    /**
     * The token is sent both in the JSON body and as a header, and the reply is delivered to
     * handler tagged with GET_BALANCE_CODE.
     */
    private void postBalance() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/user/user_money", jsonObject.toString(), ConfigNet.GET_BALANCE_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is gone is dropped before any widget is touched.
            if (getView() == null) {
                return;
            }
            // msg.obj is read as text and parsed as JSON holding code, msg and data fields.
            String obj = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_BALANCE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String balance = data.getString("balance");
                            String score = data.getString("score");
                            String coupan = data.getString("coupan");
                            // A JSON null coupon count reads back as the text "null" and is shown
                            // as 0张; otherwise "3" becomes "3张", and a score of "120" becomes
                            // "120分".
                            if (!coupan.equals("null")) {
                                textBalanceCoupon.setText(coupan + "张");
                            } else {
                                textBalanceCoupon.setText("0张");
                            }
                            textBalanceIntegral.setText(score + "分");
                            // The balance text is shown exactly as received, with no number
                            // formatting.
                            textBalancePrice.setText(balance);
                        } else {
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * The host must be a ClickButtonActivity, because its top bar is cast and hidden here; this
     * layout supplies its own back image and title.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on that method having run first.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }
}
