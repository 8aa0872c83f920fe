/*
 * Recharge screen: the user picks one of four preset amounts or types an amount, chooses a payment
 * channel, and submits a payment request; a second request fetches explanatory text and shows it
 * in a dialog. getSuccessView inflates the layout, binds the views and installs the click
 * listeners. Those listeners update shared state (price_type, type, money) and the highlighting.
 * Each request is sent through HttpUtils with a request code and this fragment's handler. The
 * blocking dialog is shown before each request and dismissed by the handler, which dispatches on
 * msg.what.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 充值
 */

public class RechargeFragment extends BaseFragment{
    @BindView(R.id.text_recharge_one)
    TextView textRechargeOne;
    @BindView(R.id.text_recharge_three)
    TextView textRechargeThree;
    @BindView(R.id.text_recharge_explain)
    TextView textRechargeExplain;
    @BindView(R.id.text_recharge_five)
    TextView textRechargeFive;
    @BindView(R.id.text_recharge_ten)
    TextView textRechargeTen;
    @BindView(R.id.edit_recharge_price)
    EditText editRechargePrice;
    @BindView(R.id.image_recharge_ali)
    ImageView imageRechargeAli;
    @BindView(R.id.relative_recharge_ali)
    RelativeLayout relativeRechargeAli;
    @BindView(R.id.image_recharge_wei)
    ImageView imageRechargeWei;
    @BindView(R.id.relative_recharge_wei)
    RelativeLayout relativeRechargeWei;
    @BindView(R.id.btn_recharge_sure)
    Button btnRechargeSure;
    @BindView(R.id.text_recharge_xie)
    TextView textRechargeXie;
    /**
     * Rebuilt on every dialog_Explain call and kept in a field so the close icon's listener can
     * dismiss it.
     */
    private Dialog dialog_tips;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private int pay_type = 1;
    /**
     * Selected preset tile: 1 = One, 2 = Three, 3 = Five, 4 = Ten. It only matters when the amount
     * field is left empty at confirm time.
     */
    private int price_type = 1;
    /**
     * Amount sent as "money"; it is resolved only when the confirm button is pressed.
     */
    private String money = "";
    /**
     * Payment channel sent as "type": "ali" until the Wei row is tapped, which sets "wx".
     */
    private String type="ali";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the view is gone are dropped, so no views or dialogs are
            // touched on a dead screen.
            if (getView() == null) {
                return;
            }

            JSONObject json = null;
            int err_code = 0;
            String error = "";
            String content = "";
            String reply = msg.obj.toString();

            // Dismissed before parsing, so the blocking dialog closes for every handled reply,
            // whether it succeeds, fails or has bad JSON.
            blockDialog.dismiss();
            switch (msg.what) {
                // Code 200 shows data.content in the explanation dialog. Any other code shows the
                // server's msg as a toast.
                case ConfigNet.GET_EXPLAIN_CODE:
                    try {
                        json = new JSONObject(reply);
                        // getInt, getString and getJSONObject throw JSONException when a key is
                        // missing; the catch below only prints it, so the user then sees nothing.
                        err_code = json.getInt("code");
                        error = json.getString("msg");
                        if (err_code == 200) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            content = jsonObject.getString("content");

                            dialog_Explain(content);
                        } else {
                            ToastUtil.show(error);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_RECHARGE_CODE:
                    try {
                        json = new JSONObject(reply);
                        err_code = json.getInt("code");
                        error = json.getString("msg");
                        if (err_code == 200) {
                            // On success the screen closes through the activity's back handling.
                            // Any other code shows msg instead.
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(error);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_recharge, null);
        // Binding must come before setListener, because setListener dereferences the bound fields.
        // isPrepared is the flag loadData checks.
        ButterKnife.bind(this, view);
        setListener();
        isPrepared=true;
        return view;
    }

    private void setListener() {
        // Each of the four tile listeners sets its own price_type, paints its tile filled
        // (btn_red, white text) and paints the other three outlined (btn_red_side, black3 text).
        // After any tile click, exactly one tile is highlighted.
        textRechargeOne.setOnClickListener(v -> {
            price_type = 1;
            textRechargeOne.setBackgroundResource(R.drawable.btn_red);
            textRechargeOne.setTextColor(getResources().getColor(R.color.white));
            textRechargeThree.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeThree.setTextColor(getResources().getColor(R.color.black3));
            textRechargeTen.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeTen.setTextColor(getResources().getColor(R.color.black3));
            textRechargeFive.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeFive.setTextColor(getResources().getColor(R.color.black3));
        });
        textRechargeThree.setOnClickListener(v -> {
            price_type = 2;
            textRechargeOne.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeOne.setTextColor(getResources().getColor(R.color.black3));
            textRechargeThree.setBackgroundResource(R.drawable.btn_red);
            textRechargeThree.setTextColor(getResources().getColor(R.color.white));
            textRechargeTen.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeTen.setTextColor(getResources().getColor(R.color.black3));
            textRechargeFive.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeFive.setTextColor(getResources().getColor(R.color.black3));
        });
        textRechargeFive.setOnClickListener(v -> {
            price_type = 3;
            textRechargeOne.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeOne.setTextColor(getResources().getColor(R.color.black3));
            textRechargeThree.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeThree.setTextColor(getResources().getColor(R.color.black3));
            textRechargeTen.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeTen.setTextColor(getResources().getColor(R.color.black3));
            textRechargeFive.setBackgroundResource(R.drawable.btn_red);
            textRechargeFive.setTextColor(getResources().getColor(R.color.white));

        });

        textRechargeTen.setOnClickListener(v -> {
            price_type = 4;
            textRechargeOne.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeOne.setTextColor(getResources().getColor(R.color.black3));
            textRechargeThree.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeThree.setTextColor(getResources().getColor(R.color.black3));
            textRechargeTen.setBackgroundResource(R.drawable.btn_red);
            textRechargeTen.setTextColor(getResources().getColor(R.color.white));
            textRechargeFive.setBackgroundResource(R.drawable.btn_red_side);
            textRechargeFive.setTextColor(getResources().getColor(R.color.black3));

        });

        // The two channel rows are exclusive: each sets type and swaps the two check images.
        relativeRechargeAli.setOnClickListener(v -> {
            type = "ali";
            imageRechargeAli.setImageResource(R.drawable.choose_select);
            imageRechargeWei.setImageResource(R.drawable.choose_not);
        });


        relativeRechargeWei.setOnClickListener(v -> {type = "wx";
            imageRechargeAli.setImageResource(R.drawable.choose_not);
            imageRechargeWei.setImageResource(R.drawable.choose_select);
        });


        textRechargeExplain.setOnClickListener(v -> {
            try {
                // The dialog is shown first because only the handler dismisses it. A JSONException
                // while building the body is printed and no request is sent.
                blockDialog.show();
                postExplain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Opens the agreement screen chosen by this view's id, passing "2".
        textRechargeXie.setOnClickListener(v-> StartUtils.startActivityByIds(getActivity(),v.getId(),"2"));
        btnRechargeSure.setOnClickListener(v -> {
            // A typed amount always wins. Presets apply only when the field is empty: for example,
            // with tile Five selected (price_type 3) and nothing typed, money becomes "500"; with
            // "250" typed, "250" is sent whatever tile is selected. Typed text is sent as entered,
            // without checks.
            money = editRechargePrice.getText().toString();
            if (money.equals("")) {
                if(price_type==4){
                    money="1000";
                }else if(price_type==3){
                    money="500";
                }else if(price_type==2){
                    money="300";
                }else if(price_type==1){
                    money="100";
                }
            }
            try {
                blockDialog.show();
                postRecharge();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    protected void loadData() {
        // Returns early until the view has been built and the fragment is visible; even after
        // that, nothing is loaded.
        if (!isPrepared || !isVisible){
            return;
        }

    }

    @Override
    protected Object requestData() {
        // Returns the same constant string on every call.
        return "shanyao";
    }
    private void postExplain() throws JSONException {
        // The body carries uid and token, and the token is also passed separately as a header. The
        // reply comes back to handler as GET_EXPLAIN_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/pay_explanin", jsonObject.toString(), ConfigNet.GET_EXPLAIN_CODE, Share.getToken(getActivity()), handler);
    }

    private void postRecharge() throws JSONException {
        // Uses the money and type values current when confirm was pressed. The reply comes back to
        // handler as GET_RECHARGE_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("money", money);
        jsonObject.put("type", type);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/pay", jsonObject.toString(), ConfigNet.GET_RECHARGE_CODE, Share.getToken(getActivity()), handler);
    }


    private void dialog_Explain(String content) {
        View viewOne = getActivity().getLayoutInflater().inflate(R.layout.dialog_explain, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_tips.show();
        // setContentView comes after show(), because AlertDialog installs its own content when
        // first shown and would replace a layout set earlier.
        dialog_tips.setContentView(viewOne);
        // 设置外部是否可点击
        dialog_tips.setCanceledOnTouchOutside(true);

        TextView text_explain_title = viewOne.findViewById(R.id.text_explain_title);
        ImageView image_explain_close = viewOne.findViewById(R.id.image_explain_close);
        text_explain_title.setText(content);
        // The close icon dismisses the dialog; tapping outside it also cancels it.
        image_explain_close.setOnClickListener(v -> dialog_tips.dismiss());
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity)getActivity()).textTop.setText("充值");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run for this
        // view.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, leaving the back press to the caller.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Opens the screen that StartUtils maps to the clicked view's id.
        StartUtils.startActivityById(getActivity(), v.getId());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class keeps the Unbinder that onDestroyView later
        // releases.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }
}
