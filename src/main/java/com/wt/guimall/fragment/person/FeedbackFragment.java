/*
 * Shows a feedback form with a three-column grid of feedback types fetched from the server, a
 * content box with a character counter, a phone box prefilled from stored settings, and a submit
 * button. getSuccessView inflates and binds the layout, then calls setListener, which wires the
 * adapter and listeners and at once requests the type list. Both requests post JSON carrying the
 * stored token and uid. The replies come back to the shared handler, which dispatches on msg.what.
 * Type replies fill arrayList, and feedback replies show the server message and go back on
 * success. The chosen type is kept in the type field, and submitting is refused while it is empty.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.FeedbackAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.CouponModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends BaseFragment {
    /**
     * List shared with FeedbackAdapter and changed in place by the handler and the click listener;
     * it is created in setListener, so it stays null until getSuccessView runs.
     */
    private ArrayList<CouponModel> arrayList;
    private FeedbackAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.recycler_feedback)
    RecyclerView recyclerFeedback;
    @BindView(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @BindView(R.id.text_feedback_number)
    TextView textFeedbackNumber;
    @BindView(R.id.edit_feedback_phone)
    EditText editFeedbackPhone;
    @BindView(R.id.btn_feedback_submit)
    Button btnFeedbackSubmit;

    private String content = "";
    private String phone = "";
    /**
     * An empty string means no type is selected; the grid click listener sets it and the submit
     * button checks it.
     */
    private String type = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the view is gone, before blockDialog or any bound
            // view is touched.
            if (getView() == null) {
                return;
            }
            String reply = msg.obj.toString();
            blockDialog.dismiss();
            JSONObject object;
            switch (msg.what) {
                //反馈类型列表
                case ConfigNet.GET_TYPE_CODE:
                    try {
                        object = new JSONObject(reply);
                        if (object.getInt("code") == 200) {
                            String json = object.getString("data");
                            // A data value that is the literal text "null" or empty leaves both
                            // the list and the grid unchanged.
                            if (!json.equals("null") && !json.equals("")) {
                                ArrayList<CouponModel> listModel = gson.fromJson(json, new TypeToken<ArrayList<CouponModel>>() {
                                }.getType());
                                arrayList.addAll(listModel);
                                // Status "0" marks an item unselected; the click listener sets "1"
                                // on the chosen item.
                                for (int i = 0; i < listModel.size(); i++) {
                                    arrayList.get(i).setStatus("0");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //提交反馈结果
                case ConfigNet.GET_FEEDBACK_CODE:
                    try {
                        object = new JSONObject(reply);
                        int code = object.getInt("code");
                        String msgString = object.getString("msg");
                        // On code 200 the server msg is shown and the screen is left through the
                        // activity's back handling; any other code shows the msg and keeps the
                        // form filled in.
                        if (code == 200) {
                            ToastUtil.show(msgString);
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(msgString);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected View getSuccessView() {
        // Views are bound here because setListener dereferences them at once; isPrepared is set
        // afterwards for loadData's guard.
        View view = View.inflate(getActivity(), R.layout.ui_feedback, null);
        ButterKnife.bind(this, view);

        setListener();
        isPrepared = true;

        return view;
    }


    private void setListener() {
        recyclerFeedback.setHasFixedSize(true);
        // Three columns scrolling vertically: for example, five types fill one row of three and
        // one row of two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerFeedback.setLayoutManager(mLayoutManager);
        arrayList = new ArrayList<CouponModel>();

        // The adapter gets the same list instance, so adding to arrayList plus
        // notifyDataSetChanged is enough to refresh the grid.
        adapter = new FeedbackAdapter(getActivity(), arrayList);
        recyclerFeedback.setAdapter(adapter);
        //获取手机号
        editFeedbackPhone.setText(Share.getMobile(getActivity()));
        //监听字数
        editFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // Display only, for example 42 characters shows "42/600"; nothing here stops input
                // beyond 600.
                textFeedbackNumber.setText(number + "/600");
            }
        });
        // Single selection: the clicked position gets status "1", every other item gets "0", and
        // its type becomes the one submitted. For example, clicking position 1 of three items
        // gives statuses 0, 1, 0.
        adapter.setOnItemClickListener((v, position) -> {
            type = arrayList.get(position).getType();
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    arrayList.get(position).setStatus("1");
                } else {
                    arrayList.get(i).setStatus("0");
                }
                adapter.notifyDataSetChanged();
            }
        });
        //提交反馈
        btnFeedbackSubmit.setOnClickListener(v -> {
            // Content and phone are read at click time, and an empty value in either is sent as
            // is, since only type is checked.
            content = editFeedbackContent.getText().toString();
            phone = editFeedbackPhone.getText().toString();
            if (type.equals("")) {
                ToastUtil.show("请选择反馈类型");
            } else {
                try {
                    blockDialog.show();
                    postFeed();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The type list is requested as soon as the listeners exist; blockDialog is shown first
        // and is dismissed by handleMessage when the reply arrives.
        try {
            blockDialog.show();
            postTypes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Guard only; the type request is made from setListener, not here.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    //提交反馈
    private void postFeed() throws JSONException {
        // Body keys are type, content, phone, token and uid. The token is also passed separately
        // to postJsonWithHeader, and the reply returns to handler under GET_FEEDBACK_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("content", content);
        jsonObject.put("phone", phone);
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/user/opinion",
                jsonObject.toString(), ConfigNet.GET_FEEDBACK_CODE, Share.getToken(getActivity()), handler);
    }

    //获取反馈类型
    private void postTypes() throws JSONException {
        // Sends only token and uid; the reply returns to handler under GET_TYPE_CODE, which fills
        // the grid.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/user/opinion_type",
                jsonObject.toString(), ConfigNet.GET_TYPE_CODE, Share.getToken(getActivity()), handler);

    }

    /**
     * Casts the host activity, so this fragment only works inside ClickButtonActivity; it sets the
     * top title to the after-sales heading.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("售后中心");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is the one kept in onCreateView; unbinding it a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Navigation is delegated to StartUtils, keyed by the clicked view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the views found in the view that
        // super.onCreateView returns.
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
