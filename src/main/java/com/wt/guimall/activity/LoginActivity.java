/*
 * Logs in with phone and password. The button checks that both fields are non-empty and posts them
 * as JSON to the login endpoint through HttpUtils; the reply comes back on the handler as msg.obj.
 * On code 200 it stores uid, token and the typed phone in Share and opens MainActivity; any other
 * code shows the server's msg. A reply that is not JSON is shown as it is. The forget-password and
 * register links open their pages through StartUtils and close this screen.
 */
package com.wt.guimall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.wt.guimall.R;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和密码
 */
public class LoginActivity extends FragmentActivity {
    private EditText editPhone;
    private EditText editPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editPhone = findViewById(R.id.edit_login_phone);
        editPassword = findViewById(R.id.edit_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Only empty input is rejected; spaces or a short number still go to the server.
            if (editPhone.getText().toString().equals("")) {
                ToastUtil.show("请输入手机号");
            } else if (editPassword.getText().toString().equals("")) {
                ToastUtil.show("请输入密码");
            } else {
                try {
                    postLogin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.text_login_forget).setOnClickListener(v -> {
            // StartUtils chooses the target from the clicked view's id; "1" is passed on as an
            // extra argument.
            StartUtils.startActivityByIds(this, v.getId(), "1");
            finish();
        });
        findViewById(R.id.text_login_register).setOnClickListener(v -> {
            StartUtils.startActivityById(this, v.getId());
            finish();
        });
    }

    private void postLogin() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", editPhone.getText().toString());
        jsonObject.put("password", editPassword.getText().toString());
        // The reply arrives later through handler, so nothing after this call can rely on the
        // login having finished.
        HttpUtils.getInstance().postJsonWithHeader(ConfigNet.GET_LOGIN, jsonObject.toString(), ConfigNet.GET_LOGIN_CODE, "", handler);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getInt("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Share.setUid(LoginActivity.this, data.getString("uid"));
                    Share.setToken(LoginActivity.this, data.getString("token"));
                    // The phone is read from the field at reply time, so an edit made during the
                    // request changes what is stored.
                    Share.setMobile(LoginActivity.this, editPhone.getText().toString());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                // A body that is not JSON, or that lacks code, data, uid, token or msg, is shown
                // raw as a toast instead.
                ToastUtil.show(message);
            }
        }
    };
}
