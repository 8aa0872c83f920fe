/*
 * Shows the user's points total and a paged list of point records fetched from a server. Each
 * load, whether on resume, pull-to-refresh or pull-up, first adjusts the shared page counter and
 * then calls postScore. postScore posts the token, uid and page as JSON, also sends the token as a
 * header, and names handler as the reply target. The handler parses the reply, appends the decoded
 * CouponModel items to arrayList (the list the adapter displays), updates the total, and switches
 * between the list and the no-data view. Loads that reset to page 1 clear the list first, so pages
 * are not duplicated.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dingwei.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.IntegralAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.CouponModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFragment extends BaseFragment {


    @BindView(R.id.text_integral_count)
    TextView textIntegralCount;
    @BindView(R.id.text_integral_change)
    TextView textIntegralChange;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    /**
     * This is the adapter's backing list. The handler appends to it, and refresh and resume clear
     * it, each followed by notifyDataSetChanged so the RecyclerView stays in step.
     */
    private ArrayList<CouponModel> arrayList;
    private IntegralAdapter adapter;

    private String score = "";



    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        // The layout is inflated and its fields bound before setListener runs, because setListener
        // dereferences textIntegralChange, recyclerMessage and refreshView.
        View rootView = View.inflate(getActivity(), R.layout.ui_integral, null);
        ButterKnife.bind(this, rootView);
        // This Gson instance is what the handler uses to decode the result array into CouponModel
        // objects.
        gson = new Gson();

        setListener();

        isPrepared = true;
        return rootView;
    }

    /**
     * Holds the 1-based page sent with each request. Refresh and resume reset it to 1, load-more
     * increments it, and the handler reads it to decide whether an empty result means there is no
     * data at all.
     */
    private int page = 1;

    @SuppressLint("SimpleDateFormat")
    private void setListener() {
        textIntegralChange.setOnClickListener(this);
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance and later changes to it are shown through notifyDataSetChanged.
        arrayList = new ArrayList<>();
        adapter =new IntegralAdapter(getActivity(),arrayList);
        recyclerMessage.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // For example, after two load-mores page is 3. A refresh sets it back to 1 and
                // empties the list, so the new page 1 is not appended after pages 1 to 3.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                {
                    try {
                        postScore();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is incremented before the request so postScore asks for the next
                // page, and the handler appends that page's items to those already shown.
                page++;
                {
                    try {
                        postScore();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume repeats the refresh reset, so each return to this fragment reloads from page 1.
        // The blocking dialog shown here is dismissed by the handler when a reply arrives.
        page = 1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        {
            try {
                blockDialog.show();
                postScore();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void postScore() throws JSONException {
            JSONObject numberObject = new JSONObject();
            // The token goes in the JSON body and is also passed separately as the request header
            // value.
            numberObject.put("token", Share.getToken(getActivity()));
            numberObject.put("uid", Share.getUid(getActivity()));
            numberObject.put("page", page);
            // The handler receives the reply, and its switch acts only on messages whose what
            // equals GET_INTEGRAL_CODE.
            HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/score", numberObject.toString(), ConfigNet.GET_INTEGRAL_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment's view is gone are dropped, because
            // onDestroyView has unbound the view fields by then.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // The dialog is dismissed for every message that gets this far, whatever its code.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_INTEGRAL_CODE:
                    JSONObject resultObject;
                    try {
                        // Both pull indicators are finished before any parsing, so they stop even
                        // if the JSON below throws.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                        resultObject = new JSONObject(result);
                        int code = resultObject.getInt("code");
                        resultObject.getString("msg");
                        if (code == 200) {
                            JSONObject dataObject=resultObject.getJSONObject("data");
                            // The result field is read as text, so a JSON null arrives as the
                            // string "null". Any other non-empty value is handed to Gson below as
                            // an array.
                            String couponList=dataObject.getString("result");
                            JSONObject scoreObject = dataObject.getJSONObject("score");
                            int count = scoreObject.getInt("score");
                            if (couponList.equals("null") || couponList.equals("")) {
                                // An empty result switches to the no-data view only on page 1. On
                                // later pages nothing changes, and the items already loaded stay
                                // visible.
                                if(page ==1){
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                ArrayList<CouponModel> messageModels = gson.fromJson(couponList, new TypeToken<ArrayList<CouponModel>>() {
                                }.getType());
                                // New items are appended rather than replacing the list; clearing
                                // happens only in refresh and resume.
                                arrayList.addAll(messageModels);
                                adapter.notifyDataSetChanged();
                            }
                            // The total is updated whether or not this page had any items.
                            textIntegralCount.setText(count+"");
                        } else {
                            // A non-200 code follows the same page-1 rule: only a first-page
                            // failure hides the list.
                            if(page ==1){
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        if (isPrepared) {
            if (isVisible) {
            }
        }
    }
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("我的积分");
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bindings stored by onCreateView. Later handler messages are then
        // stopped by its getView check.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Navigation is delegated to StartUtils by the clicked view's id. In this class only
        // textIntegralChange registers this fragment as its click listener.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This field is assigned in getSuccessView and is read only by the handler.
     */
    private Gson gson;
}
