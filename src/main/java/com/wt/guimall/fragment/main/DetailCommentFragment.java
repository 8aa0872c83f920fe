/*
 * Shows the comments on one shop, one page at a time, with pull-down refresh and pull-up load
 * more. getSuccessView binds the views, reads the shop id from the arguments and calls
 * setListener. setListener builds the list, registers the refresh listener and sends the first
 * request. Refresh and load more both change page and call postComments, and the Handler parses
 * each reply into MessageModel items appended to arrayList. The shared page counter tells the
 * handler whether an empty reply belongs to the first page, and only then does it swap the list
 * for the no-data panel.
 */
package com.wt.guimall.fragment.main;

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
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.DetailCommentAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailCommentFragment extends BaseFragment {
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

    Unbinder unbinder;
    private DetailCommentAdapter adapter;
    private ArrayList<MessageModel> arrayList;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by refresh and is raised
     * by one on each load more.
     */
    private int page = 1;
    /**
     * Shop id passed in through newInstance under "id". It is null if there were no arguments.
     */
    private String id;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_message, null);//获取布局
        ButterKnife.bind(this, view);
        if (getArguments() != null) {//得到附带的数据
            id = getArguments().getString("id");
        }
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        // The adapter shares arrayList, so items added by the handler show after each notify.
        adapter = new DetailCommentAdapter(getActivity(), arrayList, 1);
        recyclerMessage.setAdapter(adapter);
        //上拉加载下拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh starts over: page 1 and an empty list, cleared before the request so
                // that old comments do not stay under the new ones. Coming from page 3, a refresh
                // asks for page 1.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postComments();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is raised before the request, so after page 2 the body carries page
                // 3.
                page++;
                try {
                    postComments();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // The blocking dialog is shown only for the first load. The handler dismisses it on
            // every reply.
            blockDialog.show();
            postComments();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求
     */
    private void postComments() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("token", Share.getToken(getActivity()));
        object.put("shop_id", id);
        // The current page goes into the body, and GET_GOODS_COMMENT_CODE comes back as msg.what
        // on the reply.
        object.put("page", page);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/shop/pl", object.toString(), ConfigNet.GET_GOODS_COMMENT_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is destroyed is ignored before any bound view is
            // touched.
            if (getView() == null) {
                return;
            }
            String str = msg.obj.toString();
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_GOODS_COMMENT_CODE) {
                // Both indicators are finished on every comment reply, because the handler cannot
                // tell whether refresh or load more sent the request.
                refreshView.loadmoreFinish(0);
                refreshView.refreshFinish(0);
                try {
                    JSONObject object = new JSONObject(str);
                    Integer code = object.getInt("code");//code：200请求成功
                    String message = object.getString("msg");
                    if (code == 200) {
                        String data = object.getString("data");
                        // An empty data field on page 1 means the shop has no comments, so the
                        // no-data panel replaces the list. On later pages an empty result leaves
                        // the list as it is.
                        if (data.equals("null") || data.equals("")) {
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The list is made visible again, which matters after an earlier empty
                            // page 1 had hidden it.
                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            JSONArray datasArray = object.getJSONArray("data");
                            for (int i = 0; i < datasArray.length(); i++) {
                                ArrayList<String> img = new ArrayList<>();
                                MessageModel model = new MessageModel();
                                model.setIcon(datasArray.getJSONObject(i).getString("icon"));
                                model.setMobile(datasArray.getJSONObject(i).getString("mobile"));
                                model.setContent(datasArray.getJSONObject(i).getString("content"));
                                model.setCreate_time(datasArray.getJSONObject(i).getLong("create_time"));
                                model.setStars(datasArray.getJSONObject(i).getInt("stars"));
                                // An empty "imgarr" string means a comment without images, so an
                                // empty list is stored. Otherwise the field is read as an array of
                                // image strings.
                                if (datasArray.getJSONObject(i).getString("imgarr").equals("")) {
                                    model.setImgarr(img);
                                } else {
                                    JSONArray imgs = datasArray.getJSONObject(i).getJSONArray("imgarr");
                                    for (int j = 0; j < imgs.length(); j++) {
                                        img.add(imgs.getString(j));
                                    }
                                    model.setImgarr(img);
                                }
                                // Items are appended, so each page adds to the earlier ones until
                                // a refresh clears the list.
                                arrayList.add(model);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-200 code on page 1 shows the no-data panel. On later pages the
                        // list already shown stays.
                        if (page == 1) {
                            refreshView.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void loadData() {
        // This only checks the two flags, because setListener already started the first request.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Creates the fragment for one shop id, which getSuccessView reads back under the same "id"
     * key.
     */
    public static DetailCommentFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        DetailCommentFragment fragment = new DetailCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("全部评价");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Clicks are sent on by view id to StartUtils.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is stored so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
