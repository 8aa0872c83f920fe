/*
 * Shows an agreement text fetched from the server, with the agreement chosen by a type code.
 * newInstance stores the code under "code". getSuccessView reads it into type and posts it with
 * uid and token. handler writes the returned content into the text view. setActionBar sets the
 * screen title from the same type value.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class XieyiFragment extends BaseFragment {

    @BindView(R.id.text_about_content)
    TextView textAboutContent;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * type类型，1-用户注册协议
     */
    private String type;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_xieyi, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The key "code" must match the key written by newInstance, even though the field is
            // named type.
            type = getArguments().getString("code");
        }
        try {
            // The dialog is dismissed only by the GET_GOODS_XIE_CODE case in handler.
            blockDialog.show();
            postAgreement();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setListener();
        // isPrepared is inherited state that marks the views as ready.
        isPrepared = true;
        return view;
    }

    private void setListener() {
            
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

    public static XieyiFragment newInstance(String type) {
        Bundle args = new Bundle();
        // Stored under "code", which getSuccessView reads back into type.
        args.putString("code", type);
        XieyiFragment fragment = new XieyiFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 网络请求*/

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Without a view the bound text field may be null, so the response is dropped, and the
            // dialog is not dismissed on this path.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            switch (msg.what) {
                case ConfigNet.GET_GOODS_XIE_CODE:
                    // Dismissed before parsing, so a malformed response still closes the dialog.
                    blockDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only code 200 updates the text. Any other code leaves it as it was, with
                        // no message.
                        if (code == 200) {
                            // Expects data to be an object holding a "content" string. Any other
                            // shape throws JSONException, which is caught below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String content = data.getString("content");
                            textAboutContent.setText(content);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 协议*/
    private void postAgreement() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        // If type is null, org.json's put with a null value removes the key, so the body holds
        // only uid and token.
        jsonObject.put("type", type);
        HttpUtils.getInstance().postJsonWithHeader("https://gzsc.example/app/public/agreement", jsonObject.toString(), ConfigNet.GET_GOODS_XIE_CODE, Share.getToken(getActivity()), handler);

    }


    @Override
    protected void setActionBar() {
        // Type "1" selects the registration-agreement title, and any other non-null value selects
        // the recharge-agreement title.
        if (type.equals("1")) {
            ((ClickButtonActivity) getActivity()).textTop.setText("注册协议");
        } else  {
            ((ClickButtonActivity) getActivity()).textTop.setText("充值协议");
        }

         
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Clicks routed here are passed to StartUtils by view id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
