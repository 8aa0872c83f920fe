/*
 * Shows a payment screen for one order. The order number and price come from the fragment
 * arguments, three rows pick a payment type, and the submit button opens a password dialog. When
 * the password view reports a finished entry, the password and chosen type are posted as JSON with
 * the user id and token. The reply comes back to the handler tagged ConfigNet.GET_PAY_CODE, which
 * hides the blocking dialog and shows the server's message. On code 200 it also leaves the page
 * through the activity's back action. newInstance is the way to supply the two arguments that
 * getSuccessView reads.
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
import android.view.WindowManager;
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
import com.wt.guimall.weight.PayPsdInputView;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayFragment extends BaseFragment {
    @BindView(R.id.text_pay_price)
    TextView textPayPrice;
    @BindView(R.id.image_pay_balance)
    ImageView imagePayBalance;
    @BindView(R.id.relative_pay_balance)
    RelativeLayout relativePayBalance;
    @BindView(R.id.image_pay_ali)
    ImageView imagePayAli;
    @BindView(R.id.relative_pay_ali)
    RelativeLayout relativePayAli;
    @BindView(R.id.image_pay_wei)
    ImageView imagePayWei;
    @BindView(R.id.relative_pay_wei)
    RelativeLayout relativePayWei;
    @BindView(R.id.text_pay_number)
    TextView textPayNumber;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    Unbinder unbinder;
    /**
     * Both strings stay null if the fragment was created without arguments, and string
     * concatenation then shows them as "null".
     */
    private String order_number;
    private String price;
    /**
     * Payment type sent in the request: 1 from the Ali row, 2 from the Wei row, 3 from the balance
     * row. It starts at 3, the same value the balance row sets.
     */
    private int type=3;
    private Dialog dialog_tips;
    /**
     * Set in PayPsdListener.inputFinished just before postPay, so each request carries the entry
     * that was just completed.
     */
    private String pay_pwd="";

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_order_pay, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            order_number = getArguments().getString("order_number");
            price = getArguments().getString("price");
        }
        setListener();
        // loadData returns early unless both this flag and isVisible are true.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        textPayPrice.setText("￥" + price);
        textPayNumber.setText("订单编号：" + order_number);
        // Each row's click sets type and swaps all three icons, so only the tapped row shows
        // pay_select.
        relativePayAli.setOnClickListener((v) -> {
            type=1;
            imagePayAli.setImageResource(R.drawable.pay_select);
            imagePayWei.setImageResource(R.drawable.pay_not);
            imagePayBalance.setImageResource(R.drawable.pay_not);
        });
        relativePayWei.setOnClickListener((v)->{
            type=2;
            imagePayAli.setImageResource(R.drawable.pay_not);
            imagePayWei.setImageResource(R.drawable.pay_select);
            imagePayBalance.setImageResource(R.drawable.pay_not);
        });
        relativePayBalance.setOnClickListener((v)->{
            type=3;
            imagePayAli.setImageResource(R.drawable.pay_not);
            imagePayWei.setImageResource(R.drawable.pay_not);
            imagePayBalance.setImageResource(R.drawable.pay_select);
        });
        btnPaySubmit.setOnClickListener((v) ->{
            dialogTip();
        });
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void loadData() {
        if(!isPrepared || !isVisible){
            return;
        }

    }
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            String response=msg.obj.toString();
            // The blocking dialog opened in inputFinished is closed for any message, before what
            // is checked.
            blockDialog.dismiss();
            if (msg.what==ConfigNet.GET_PAY_CODE){
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int code=jsonObject.getInt("code");
                    String msgText=jsonObject.getString("msg");
                    // For code 200 the message is shown and the page is left; any other code only
                    // shows the message. A reply that is not JSON, or lacks code or msg, falls
                    // into the catch and is only logged.
                    if (code==200){
                        ToastUtil.show(msgText);
                        getActivity().onBackPressed();
                    }else {
                        ToastUtil.show(msgText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * The token is sent twice: once in the body and once as the header argument. The result
     * arrives later on handler under what = GET_PAY_CODE.
     */
    private void postPay() throws JSONException {
        JSONObject requestJson=new JSONObject();
        requestJson.put("uid", Share.getUid(getActivity()));
        requestJson.put("token", Share.getToken(getActivity()));
        requestJson.put("order_id",order_number);
        requestJson.put("type",type);
        requestJson.put("pay_pwd",pay_pwd);
        HttpUtils.getInstance().postJsonWithHeader("https://mall-api.example/app/order/pay", requestJson.toString(), ConfigNet.GET_PAY_CODE, Share.getToken(getActivity()), handler);
    }
    /**
     * Only inputFinished does anything; the two compare callbacks are empty.
     */
    private class PayPsdListener implements PayPsdInputView.onPasswordListener{

        @Override
        public void onDifference(String oldPsd, String newPsd) {

        }

        @Override
        public void onEqual(String psd) {

        }

        @Override
        public void inputFinished(String inputPsd) {
            pay_pwd=inputPsd;
            try {
                // The blocking dialog goes up before the request and is closed by handler when the
                // reply arrives. The password dialog is closed afterwards in both the success and
                // the JSONException paths.
                blockDialog.show();
                postPay();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog_tips.dismiss();
        }
    }
    private void dialogTip() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // AlertDialog blocks input-method focus when its view cannot take text input. The
        // placeholder EditText keeps that block off so the soft keyboard can open.
        builder.setView(new EditText(getActivity()));
        dialog_tips = builder.create();
        dialog_tips.show();
        // Called after show, this replaces the placeholder with the password layout. The lookups
        // below depend on that layout.
        dialog_tips.setContentView(view);
        dialog_tips.setCanceledOnTouchOutside(true);
        PayPsdInputView payPsdInputView=view.findViewById(R.id.password);
        TextView text_cancel_price=view.findViewById(R.id.text_cancel_price);
        ImageView image_cancel_close=view.findViewById(R.id.image_cancel_close);
        text_cancel_price.setText("￥"+price);
        image_cancel_close.setOnClickListener(v -> dialog_tips.dismiss());
        // Clears the input-method block on the activity window so the keyboard can serve the
        // password field.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //监听密码输入
        payPsdInputView.setComparePassword(new PayPsdListener());
    }
    /**
     * The two values are stored under the keys that getSuccessView reads back.
     */
    public static OrderPayFragment newInstance(String order_number,String price){
        Bundle bundle=new Bundle();
        bundle.putString("order_number",order_number);
        bundle.putString("price",price);
        OrderPayFragment fragment=new  OrderPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("支付页面");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; each such unbinder can be used only once.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is passed to StartUtils, which chooses what to open.
        StartUtils.startActivityById(getActivity(), v.getId());
    }
}
