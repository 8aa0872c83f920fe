/*
 * Shows a single news entry in one of two modes, chosen by the code argument passed to
 * newInstance. When code is "0", it posts a news-list request and makes the divider line visible;
 * otherwise it posts a detail request that uses code as the entry id. Both requests send their
 * replies to the shared handler. On a 200 status, the handler dismisses the blocking dialog and
 * fills the title, content, icon and creation date views. Views are bound in getSuccessView, and
 * the handler's getView check drops any reply that arrives after the view is gone.
 */
package com.wt.guimall.fragment.consult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Glide_Image;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.text_about_title)
    TextView textAboutTitle;
    @BindView(R.id.text_about_create)
    TextView textAboutCreate;
    @BindView(R.id.image_about_icon)
    ImageView imageAboutIcon;
    @BindView(R.id.text_about_content)
    TextView textAboutContent;
    @BindView(R.id.text_about_time)
    TextView textAboutTime;
    Unbinder unbinder;

    /**
     * Read from the arguments in getSuccessView. The value "0" selects the about mode; any other
     * value is sent as the news id and also sets the action bar title.
     */
    private String code;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after onDestroyView, and without this check the handler would
            // write to views the unbinder has already cleared.
            if (getView() == null) {
                return;
            }
            String response = msg.obj.toString();
            switch (msg.what) {
                case ConfigNet.GET_NEWS_LIST_CODE:
                    // The dialog is dismissed before parsing, so a malformed reply still closes
                    // it.
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");

                        if (code == 200) {
                            JSONObject dataObject = object.getJSONObject("data");

                            // All four fields are read before any view is touched, so a missing
                            // key throws and leaves every view unchanged rather than half filled.
                            String title = dataObject.getString("title");
                            String content = dataObject.getString("content");
                            String icon = dataObject.getString("icon");
                            long createTime = dataObject.getLong("create_time");

                            textAboutContent.setText(content);
                            textAboutTitle.setText(title);
                            // icon holds a path that is appended to the site's base address before
                            // Glide_Image loads it into imageAboutIcon.
                            Glide_Image.load(getActivity(), "http://shop.example" + icon, imageAboutIcon);
                            // The creation time is formatted by TimeUtils with the pattern
                            // yyyy-MM-dd and prefixed with a publish-time label.
                            textAboutCreate.setText("发布时间：" + TimeUtils.longTimeToString(createTime, "yyyy-MM-dd"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // This reply is handled exactly like the list reply, so both request modes expect
                // a data object with the same four keys.
                case ConfigNet.GET_NEWS_MSG_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");

                        if (code == 200) {
                            JSONObject dataObject = object.getJSONObject("data");

                            String title = dataObject.getString("title");
                            String content = dataObject.getString("content");
                            String icon = dataObject.getString("icon");
                            long createTime = dataObject.getLong("create_time");

                            textAboutContent.setText(content);
                            textAboutTitle.setText(title);
                            Glide_Image.load(getActivity(), "http://shop.example" + icon, imageAboutIcon);
                            textAboutCreate.setText("发布时间：" + TimeUtils.longTimeToString(createTime, "yyyy-MM-dd"));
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


    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_about, null);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            code = getArguments().getString("code");
        }

        // The dialog is shown before each request is posted, and the matching handler branch
        // dismisses it when the reply arrives.
        if (code.equals("0")) {
            viewLine.setVisibility(View.VISIBLE);

            try {
                blockDialog.show();
                postAbout();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                blockDialog.show();
                postNewsDetail();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        setListener();

        // Marks the view as ready; loadData returns early until both this flag and isVisible are
        // true.
        isPrepared = true;
        return view;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Stores code in the arguments Bundle, which Android keeps when it re-creates the fragment, so
     * getSuccessView can read it back.
     */
    public static AboutFragment newInstance(String code) {

        // 创建Bundle对象
        Bundle bundle = new Bundle();
        // 传值
        bundle.putString("code", code);
        // 新建一个AboutFragment对象
        AboutFragment fragment = new AboutFragment();
        // 把Bundle对象设置成AboutFragment的arguments成员变量的初始值
        fragment.setArguments(bundle);
        // 返回AboutFragment实例
        return fragment;
    }

    /**
     * Sends uid, token and the entry id, with the token also passed as the header argument. The
     * reply is tagged GET_NEWS_MSG_CODE, which routes it to the matching handler branch.
     */
    private void postNewsDetail() throws JSONException {

        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("token", Share.getToken(getActivity()));
        object.put("id", code);

        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/news/news_detile", object.toString(), ConfigNet.GET_NEWS_MSG_CODE, Share.getToken(getActivity()), handler);

    }

    /**
     * Sends uid, token and a fixed type value with no page number; the reply comes back tagged
     * GET_NEWS_LIST_CODE.
     */
    private void postAbout() throws JSONException {

        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("token", Share.getToken(getActivity()));
        object.put("type", "39");

        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/news/news_list", object.toString(), ConfigNet.GET_NEWS_LIST_CODE, Share.getToken(getActivity()), handler);

    }


    private void setListener() {
    }

    @Override
    protected void setActionBar() {
        // The cast requires the host activity to be a ClickButtonActivity whenever code is not
        // "0"; in about mode the title is left unchanged.
        if (!code.equals("0")) {
            ((ClickButtonActivity) getActivity()).textTop.setText("咨询详情");
        }

    }

    /**
     * Clears the bound fields through the unbinder saved in onCreateView; a second unbind would
     * throw, because the unbinder keeps no target after the first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑butterknife注解
        unbinder.unbind();
    }

    /**
     * 点击按钮跳转
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Navigation is delegated to StartUtils, keyed by the clicked view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Binds after the base class builds the view and keeps the returned Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
