/*
 * Runs one of four password screens, picked by the "code" argument: forgotten login password,
 * change login password, set payment password and change payment password. getSuccessView inflates
 * and binds the layout, reads code, then calls setListener, which sets the title and labels and
 * wires the back, code-request and submit clicks. Each request shows blockDialog and posts JSON
 * through HttpUtils with a message tag. The handler dismisses the dialog, routes the reply by that
 * tag and acts on server code 200. After a successful code request, a Time sends tick messages
 * tagged 234 to handler_code, which updates the code button.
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
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;
import com.wt.guimall.weight.Time;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetFragment extends BaseFragment {
    @BindView(R.id.edit_forget_phone)
    EditText editForgetPhone;
    @BindView(R.id.text_register_code)
    TextView textRegisterCode;
    @BindView(R.id.text_forget_type)
    TextView textForgetType;
    @BindView(R.id.text_forget_type1)
    TextView textForgetType1;
    @BindView(R.id.btn_forget_sure)
    Button btnForgetSure;
    @BindView(R.id.edit_forget_code)
    EditText editForgetCode;
    @BindView(R.id.edit_forget_pwd)
    EditText editForgetPwd;
    @BindView(R.id.edit_forget_password)
    EditText editForgetPassword;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.text_top)
    TextView textTop;
    /**
     * Taken from the arguments in getSuccessView; every branch in setListener and in the click
     * handlers compares it with "1" to "4".
     */
    private String code;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * mobile, yzm, password and t_password are copied from the edit fields on each click and read
     * by the post methods. For codes "2" and "4", password is the old value and t_password the new
     * one.
     */
    private String mobile;
    private String yzm;
    private String password;
    private String t_password;

    @Override
    protected View getSuccessView() {
        // code must be read from the arguments before setListener, because setListener calls
        // code.equals on it right away.
        View view = View.inflate(getActivity(), R.layout.ui_forget, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        setListener();
        // loadData returns early until this flag is set.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        if (code.equals("1") || code.equals("2")) {
            textTop.setText("修改密码");
        } else if (code.equals("3")) {
            textTop.setText("设置支付密码");
        } else if (code.equals("4")) {
            textTop.setText("修改支付密码");
        }
        // Code "1" goes back by starting LoginActivity and finishing the host; codes "2" to "4"
        // just pop back through the activity.
        linearBack.setOnClickListener(v -> {
            if (code.equals("1")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            } else if (code.equals("3") || code.equals("2") || code.equals("4")) {
                getActivity().onBackPressed();
            }
        });
        // An empty phone only shows a toast; otherwise the dialog stays up until the handler gets
        // the GET_CODE_CODE reply.
        textRegisterCode.setOnClickListener(v -> {
            mobile = editForgetPhone.getText().toString();
            if (!mobile.equals("")) {
                blockDialog.show();
                try {
                    postCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show("请输入手机号");
            }
        });
        // Only in the forgotten-password flow can the user type a phone number. The other flows
        // fill it from the stored mobile and make it not focusable.
        if (code.equals("1")) {
            textForgetType.setText("新密码");
            textForgetType1.setText("确认新密码");
            editForgetPhone.setFocusable(true);
        } else if (code.equals("2") || code.equals("4")) {
            textForgetType.setText("原密码");
            textForgetType1.setText("新密码");
            editForgetPhone.setFocusable(false);
            editForgetPhone.setText(Share.getMobile(getActivity()));
        } else if (code.equals("3")) {
            textForgetType.setText("密码");
            textForgetType1.setText("确认密码");
            editForgetPhone.setFocusable(false);
            editForgetPhone.setText(Share.getMobile(getActivity()));
        }
        // Fields are checked in a fixed order (phone, code, then either password), and the first
        // empty one shows a toast and returns before the dialog is shown.
        btnForgetSure.setOnClickListener(v -> {
            mobile = editForgetPhone.getText().toString();
            yzm = editForgetCode.getText().toString();
            password = editForgetPwd.getText().toString();
            t_password = editForgetPassword.getText().toString();
            if(mobile.equals("")){
                ToastUtil.show("电话号码不能为空");
                return;
            }else if(yzm.equals("")){
                ToastUtil.show("验证码不能为空");
                return;
            }else if(password.equals("")||t_password.equals("")){
                ToastUtil.show("密码不能为空");
                return;
            }
            blockDialog.show();
            // Only code "1" compares the two passwords locally; on a mismatch the dialog is
            // dismissed here, because no request will be sent. Code "3" sends both values as pwd
            // and qr_pwd without comparing them.
            if (code.equals("1")) {
                if (password.equals(t_password)) {

                    try {
                        if(code.equals("1")){
                            postForget();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    blockDialog.dismiss();
                    ToastUtil.show("两次密码输入不一致");
                }
            }else if(code.equals("2")){
                try {
                    postEdit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(code.equals("3")){
                try {
                    postPay();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(code.equals("4")){
                try {
                    postPayEdit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // code: "1" forgotten password, "2" change password, "3" set pay password, "4" change pay password
    public static ForgetFragment newInstance(String code) {
        // code travels in the arguments Bundle, so getSuccessView can read it whenever the view is
        // created.
        Bundle args = new Bundle();
        args.putString("code", code);
        ForgetFragment fragment = new ForgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    /**
     * The reply comes back to handler tagged GET_CODE_CODE; the stored token is passed to
     * HttpUtils along with the body.
     */
    private void postCode() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", mobile);
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/public/yzm", jsonObject.toString(), ConfigNet.GET_CODE_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Unlike the other requests, this one sends the phone under "mobile" and puts no token or uid
     * in the body.
     */
    private void postForget() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("yzm", yzm);
        jsonObject.put("password", password);
        jsonObject.put("t_password", t_password);
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/public/forget", jsonObject.toString(), ConfigNet.GET_FORGET_CODE, Share.getToken(getActivity()), handler);
    }


    /**
     * Besides the token argument, the token and uid are also put in the JSON body.
     */
    private void postPay() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("phone", mobile);
        jsonObject.put("yzm", yzm);
        jsonObject.put("pwd", password);
        jsonObject.put("qr_pwd", t_password);
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/user/set_zfpwd", jsonObject.toString(), ConfigNet.GET_PAY_PWD_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * password goes out as old_pwd and t_password as new_pwd, matching the "2"/"4" labels.
     */
    private void postPayEdit() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("phone", mobile);
        jsonObject.put("yzm", yzm);
        jsonObject.put("old_pwd", password);
        jsonObject.put("new_pwd", t_password);
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/user/edit_pay", jsonObject.toString(), ConfigNet.GET_PAY_EDIT_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Uses the same body keys as postPayEdit but a different endpoint and the tag GET_EDIT_CODE,
     * so the handler reacts differently on success.
     */
    private void postEdit() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", mobile);
        jsonObject.put("yzm", yzm);
        jsonObject.put("old_pwd", password);
        jsonObject.put("new_pwd", t_password);
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/user/edit_pwd", jsonObject.toString(), ConfigNet.GET_EDIT_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment's view is gone, the reply is ignored so that no destroyed widget
            // is touched.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // Dismissed before parsing, so a JSON failure below still leaves the dialog closed.
            blockDialog.dismiss();
            try {
                int code;
                String info;
                JSONObject jsonObject;
                switch (msg.what) {
                    case ConfigNet.GET_CODE_CODE:
                        jsonObject = new JSONObject(result);
                        code = jsonObject.getInt("code");
                        info = jsonObject.getString("msg");
                        if (code == 200) {
                            // Time gets 60 and the tag 234 that handler_code checks. The button
                            // stays unclickable until handler_code sees zero seconds.
                            new Time(60, 234, handler_code).start();
                            textRegisterCode.setClickable(false);
                        } else {
                            ToastUtil.show(info);
                        }
                        break;
                    case ConfigNet.GET_FORGET_CODE:
                        jsonObject = new JSONObject(result);
                        code = jsonObject.getInt("code");
                        info = jsonObject.getString("msg");
                        if (code == 200) {
                            // Overwrites the stored uid with an empty string before sending the
                            // user to the login screen.
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(info);
                        }
                        break;
                    case ConfigNet.GET_EDIT_CODE:
                        jsonObject = new JSONObject(result);
                        code = jsonObject.getInt("code");
                        info = jsonObject.getString("msg");
                        if (code == 200) {
                            // After the login password is changed, the stored uid is cleared,
                            // login is started, this screen is popped and MainActivity.finish_main
                            // is called.
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().onBackPressed();
                            MainActivity.finish_main();
                        } else {
                            ToastUtil.show(info);
                        }
                        break;
                    case ConfigNet.GET_PAY_PWD_CODE:
                        jsonObject = new JSONObject(result);
                        code = jsonObject.getInt("code");
                        info = jsonObject.getString("msg");
                        if (code == 200) {
                            // Stores "1" through Share.setPay after the payment password is set,
                            // then goes back.
                            Share.setPay(getActivity(), "1");
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(info);
                        }
                        break;
                    case ConfigNet.GET_PAY_EDIT_CODE:
                        jsonObject = new JSONObject(result);
                        code = jsonObject.getInt("code");
                        info = jsonObject.getString("msg");
                        if (code == 200) {
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(info);
                        }
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler_code = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 234) {
                int seconds = msg.arg1;
                // Stops updating once the fragment is detached, since the Time may keep sending
                // ticks.
                if (getActivity() == null) {
                    return;
                }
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
    protected void loadData() {
        // Only checks the readiness and visibility flags; there is no data to load after them.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings whose unbinder was stored in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Any click sent here opens a screen chosen by StartUtils from the view id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment, which calls getSuccessView; the unbinder is kept so
        // that onDestroyView can release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
