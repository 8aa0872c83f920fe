/*
 * Shows a paged, pull-to-refresh list of strategy news entries. setListener builds the
 * RecyclerView and an adapter over arrayList, posts the first page, and installs the refresh and
 * load-more callbacks. Every request goes through postNewsList with the current page, and its
 * reply lands in the handler. The handler, adapter and callbacks all share arrayList and page:
 * replies append items, refresh resets both, and load-more advances page before requesting.
 * Tapping an item opens a screen for that entry's url.
 */
package com.wt.guimall.fragment.consult;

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
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.adapter.StrategyAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 攻略
 */

public class StrategyFragment extends BaseFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;


    @BindView(R.id.view_line)
    View viewLine;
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
    Unbinder unbinder;

    private StrategyAdapter adapter;
    /**
     * The adapter holds this same list, so changes made here appear once notifyDataSetChanged is
     * called.
     */
    private ArrayList<MessageModel> arrayList;
    /**
     * Starts at 1 and is sent with each request; onRefresh resets it to 1 and onLoadMore adds 1.
     */
    private int page = 1;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the view is destroyed, when the bound fields are
            // already null.
            if (getView() == null) {
                return;
            }
            String response = msg.obj.toString();
            switch (msg.what) {
                case ConfigNet.GET_NEWS_LIST_CODE:
                    blockDialog.dismiss();

                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");

                        // Both the pull-down and pull-up indicators are stopped on each reply
                        // whose status parses, since the handler does not track which gesture
                        // started the request.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);

                        if (code == 200) {

                            // Re-shows the list in case an earlier empty first page swapped it for
                            // the no-data panel.
                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);

                            String data = object.getString("data");

                            // A data value of JSON null reads back as the text null and, like an
                            // empty string, means no items. For example, if page 3 answers null,
                            // the items from pages 1 and 2 stay on screen and page stays at 3;
                            // only page 1 swaps in the no-data panel.
                            if (!data.equals("null") && !data.equals("")) {

                                // The TypeToken subclass carries the generic list type, so gson
                                // builds MessageModel items rather than untyped maps.
                                ArrayList<MessageModel> objectList = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());

                                arrayList.addAll(objectList);

                                adapter.notifyDataSetChanged();

                            } else {
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            // A non-200 status on the first page shows the no-data panel; on later
                            // pages the existing items stay.
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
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
        View view = View.inflate(getActivity(), R.layout.ui_message, null);
        ButterKnife.bind(this, view);

        setListener();
        isPrepared = true;
        return view;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    private void setListener() {

        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip relaying out the container.
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);

        arrayList = new ArrayList<>();


        adapter = new StrategyAdapter(getActivity(), arrayList);
        recyclerMessage.setAdapter(adapter);

        // position indexes arrayList directly, so the list must match what the adapter displays.
        adapter.setOnItemClickListener((view, position) -> {

            StartUtils.startActivityByIds(getActivity(), 996, arrayList.get(position).getUrl());

        });

        // The first page is posted here, once per view creation. Only this initial request shows
        // the blocking dialog; refresh and load-more rely on the pull layout's own indicators.
        try {
            blockDialog.show();
            postNewsList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // page is reset and the list emptied before posting, so the reply refills from the
                // top instead of appending to stale items.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();

                try {
                    postNewsList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before posting, so the request asks for the next page. For
                // example, after pages 1 and 2 are shown, a pull-up sends page 3.
                page++;
                try {
                    postNewsList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends uid, token, a fixed type value and the current page; the reply is tagged
     * GET_NEWS_LIST_CODE, the handler's only case.
     */
    private void postNewsList() throws JSONException {

        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("token", Share.getToken(getActivity()));
        object.put("type", "40");
        object.put("page", page);

        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/news/news_list", object.toString(), ConfigNet.GET_NEWS_LIST_CODE, Share.getToken(getActivity()), handler);

    }

    @Override
    protected void setActionBar() {
    }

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
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Keeps the Unbinder from this binding for onDestroyView, which unbinds once per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
