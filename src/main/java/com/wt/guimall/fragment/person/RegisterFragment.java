/*
 * Runs a registration screen that collects a phone number, a verification code and a password,
 * then sends either a code request or a register request through HttpUtils. Click listeners copy
 * the inputs into mobile, password and yzm, show blockDialog, and then call a post method that
 * serializes those fields. Each response comes back to handler, which tells the two requests apart
 * by the ConfigNet constant passed with it. Handler dismisses the dialog and acts on the JSON code
 * field, and a successful code request starts the countdown that handler_code renders on the code
 * label.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;
import com.wt.guimall.weight.Time;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.text_register_login)
    TextView textRegisterLogin;
    @BindView(R.id.text_register_code)
    TextView textRegisterCode;
    @BindView(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.edit_register_pwd)
    EditText editRegisterPwd;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_recharge_xie)
    TextView textRechargeXie;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The three input fields are shared state: listeners overwrite them right before postCode or
     * postRegister reads them, so the values sent are the text at click time.
     */
    private String mobile;
    private String password;
    private String yzm;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the view is destroyed, and returning here keeps the
            // handler from touching views that no longer exist.
            if (getView() == null) {
                return;
            }
            // msg.obj is expected to carry the response body as text, and it is parsed as JSON for
            // both request types.
            String msgStr = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_REGISTER_CODE: // 注册
                    try {
                        JSONObject jsonObject = new JSONObject(msgStr);
                        // Only code 200 advances; any other code shows the server's message.
                        if (jsonObject.getInt("code") == 200) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_CODE_CODE: // 验证码
                    try {
                        JSONObject jsonObject = new JSONObject(msgStr);
                        if (jsonObject.getInt("code") == 200) {
                            // The 234 passed here is the same what-code that handler_code checks,
                            // so countdown messages built from it reach the label. The label is
                            // made unclickable, which blocks another code request until
                            // handler_code restores it at zero.
                            new Time(60, 234, handler_code).start();
                            textRegisterCode.setClickable(false);
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler_code = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with any other what-code are ignored. arg1 is the remaining seconds: 45
            // shows "45S", and 0 restores the original label and makes it clickable again.
            if (msg.what == 234) {
                int seconds = msg.arg1;
                if (getActivity() == null)
                    return;
                if (seconds != 0) {
                    textRegisterCode.setText(seconds + "S");
                } else {
                    textRegisterCode.setText("获取验证码");
                    textRegisterCode.setClickable(true);
                }
            }
        }
    };

    @Override
    protected View getSuccessView() {
        // Inflates the layout, binds the views and wires the listeners before isPrepared is set,
        // since loadData checks that flag.
        View view = View.inflate(getActivity(), R.layout.ui_register, null);
        ButterKnife.bind(this, view);
        setListener();

        isPrepared = true;
        return view;
    }

    private void setListener() {
        textTop.setText("注册");
        linearBack.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });
        btnRegister.setOnClickListener(v -> {
            mobile = editRegisterPhone.getText().toString();
            password = editRegisterPwd.getText().toString();
            yzm = editRegisterCode.getText().toString();
            // The inputs are checked in the order phone, code, password, and only the first empty
            // one is reported. The test is for an empty string only, so text made of spaces passes
            // and is sent.
            if (mobile.equals("")) {
                ToastUtil.show("请输入电话号码");
            } else if (yzm.equals("")) {
                ToastUtil.show("请输入验证码");
            } else if (password.equals("")) {
                ToastUtil.show("请输入密码");
            } else {
                // The dialog is shown before the request and dismissed by handler when the
                // response arrives.
                blockDialog.show();
                try {
                    postRegister();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        textRegisterLogin.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });
        textRechargeXie.setOnClickListener(v ->StartUtils.startActivityByIds(getActivity(),v.getId(),"1"));
        textRegisterCode.setOnClickListener(v -> {
            mobile = editRegisterPhone.getText().toString();
            // A code request needs only the phone number, so the code and password boxes are not
            // read here.
            if (!mobile.equals("")) {
                blockDialog.show();
                try {
                    postCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else
                ToastUtil.show("请输入手机号");
        });
    }

    // 验证码
    private void postCode() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", mobile);
        // The response is routed to handler under GET_CODE_CODE, and the token stored by Share is
        // sent with the request.
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/public/yzm", jsonObject.toString(), ConfigNet.GET_CODE_CODE, Share.getToken(getActivity()), handler);

    }

    // 注册
    private void postRegister() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("password", password);
        jsonObject.put("yzm", yzm);
        // The register request uses the same handler but tags its response GET_REGISTER_CODE,
        // which selects the other switch branch.
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/public/resgin", jsonObject.toString(), ConfigNet.GET_REGISTER_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the Unbinder stored in onCreateView and nulls the bound view fields after
        // the base class has run its teardown.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view's id to StartUtils, which picks what to open.
        StartUtils.startActivityById(getActivity(),v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder that onDestroyView
        // needs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
