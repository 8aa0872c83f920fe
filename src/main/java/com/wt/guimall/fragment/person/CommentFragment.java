/*
 * Shows the signed-in user's own reviews in a pull-to-refresh list, fetched page by page.
 * getSuccessView inflates the layout and binds views, then setListener builds the RecyclerView
 * over arrayList and sends the first request while a blocking dialog is shown. Pull-down resets
 * page to 1 and clears the list, while pull-up increments page; both paths call postCommentList,
 * which posts token, uid and page and delivers the reply to handler. handler turns each returned
 * item into a MessageModel, appends it to the shared arrayList and shows the no-data view only
 * when page 1 comes back empty.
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
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.CommentAdapter;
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

/**
 * 评价的fragment
 */

public class CommentFragment extends BaseFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    /**
     * Assigned in onCreateView from a second ButterKnife.bind call and released in onDestroyView.
     */
    Unbinder unbinder;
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
    /**
     * The adapter reads this same list instance, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MessageModel> arrayList;
    private CommentAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; handler checks it to decide whether an
     * empty result replaces the list with the no-data view.
     */
    private int page = 1;

    @Override
    protected Object requestData() {
        // Returns a fixed non-null value; the review list itself is requested from setListener,
        // not here.
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_message, null);
        // Views must be bound before setListener touches recyclerMessage and refreshView.
        ButterKnife.bind(this, view);
        setListener();
        // Set only after binding and listener setup, since loadData checks it before doing
        // anything.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        // Created once here and afterwards only cleared or appended to, because the adapter keeps
        // this instance.
        arrayList = new ArrayList<>();
        adapter = new CommentAdapter(getActivity(), arrayList);
        recyclerMessage.setAdapter(adapter);
        try {
            // handler dismisses this dialog when the reply arrives; the refresh and load-more
            // paths do not show it.
            blockDialog.show();
            postCommentList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //下拉刷新与上拉加载
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新数据
                page = 1;
                // The old rows are cleared and the adapter notified at once, so the list is empty
                // while page 1 reloads.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postCommentList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                page++;
                // page is already incremented here, so the request asks for the next page; for
                // example, after the first load, page 1 becomes 2.
                try {
                    postCommentList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Past this guard nothing remains to do, since the list is loaded from setListener.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * 评价列表请求回调
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is gone is dropped before any bound view is
            // touched.
            if (getView() == null) {
                return;
            }
            String json = msg.obj.toString();
            // The dialog is dismissed for every message that reaches this point, before the what
            // code is checked.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_COMMENT_CODE) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    // Both pull states are finished before code is checked, so the pull indicators
                    // stop whether or not the server reports success.
                    refreshView.loadmoreFinish(0);
                    refreshView.refreshFinish(0);
                    if (code == 200) {
                        String str = jsonObject.getString("data");
                        // A JSON null data reads back as the text "null"; on page 2 or later, an
                        // empty result leaves the rows already loaded in place.
                        if (str.equals("null") || str.equals("")) {
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            // data is read again, this time as an array; any other non-empty value
                            // throws JSONException, which stops parsing and is caught below.
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                ArrayList<String> images = new ArrayList<>();
                                MessageModel model = new MessageModel();
                                model.setId(array.getJSONObject(i).getString("id"));
                                model.setShopname(array.getJSONObject(i).getString("shopname"));
                                model.setShop_img(array.getJSONObject(i).getString("shop_img"));
                                model.setContent(array.getJSONObject(i).getString("content"));
                                model.setCreate_time(array.getJSONObject(i).getLong("create_time"));
                                model.setStars(array.getJSONObject(i).getInt("stars"));
                                // An empty imgarr string means the review has no images, and it
                                // gets an empty list; otherwise each array element is copied in as
                                // a string.
                                if (array.getJSONObject(i).getString("imgarr").equals("")) {
                                    model.setImgarr(images);
                                } else {
                                    JSONArray imgarr = array.getJSONObject(i).getJSONArray("imgarr");
                                    for (int j = 0; j < imgarr.length(); j++) {
                                        images.add(imgarr.getString(j));
                                    }
                                    model.setImgarr(images);
                                }
                                arrayList.add(model);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-200 code shows the no-data view only on page 1; on later pages the
                        // rows already loaded stay visible.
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

    /**
     * Posts token, uid and page as a JSON body with the token also passed as a header, tagging the
     * request with GET_COMMENT_CODE so handler can recognise the reply.
     */
    private void postCommentList() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("token", Share.getToken(getActivity()));
        params.put("uid", Share.getUid(getActivity()));
        params.put("page", page);
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/order/user_comment", params.toString(),
                ConfigNet.GET_COMMENT_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Casts the host to ClickButtonActivity to reach its title view, so any other host activity
     * throws ClassCastException.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("我的评价");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Unbinder taken in onCreateView; a second unbind on it throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the base class is bound again here to keep an Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
