/*
 * Shows the signed-in user's transaction records as a paged list, with optional start and end date
 * filters chosen from date dialogs. setListener wires the list, the two pickers, pull-to-refresh,
 * load-more and search, and then fires the first request. postRecords sends the current page and
 * any chosen dates, and the reply arrives in handler, which appends items or shows the empty-state
 * layout. page, start_time, end_time and arrayList are shared by all these paths: refresh and
 * search reset page to 1 and clear the list before posting, while load-more increments page and
 * appends.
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

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.dingwei.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.RecordAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录的界面
 */

public class RecordFragment extends BaseFragment {

    /**
     * Backing list handed to the adapter; it is cleared and appended to in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<MessageModel> arrayList;
    private RecordAdapter adapter;
    /**
     * Page number sent to the server, starting at 1; a page-1 reply with no data switches to the
     * empty-state layout, while an empty later page leaves the list as it is.
     */
    private int page = 1;
    /**
     * Filter bounds as returned by TimeUtils.getStringToDate; 0 means not chosen, and a 0 bound is
     * left out of the request.
     */
    private long start_time = 0, end_time = 0;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the fragment's view is gone; returning here keeps the
            // handler from touching views that no longer exist.
            if (getView() == null) {
                return;
            }
            String reply = msg.obj.toString();
            // Dismissed on every reply, whether it came from the first load, a refresh, a
            // load-more or a search.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_RECHARGE_RECORD_CODE) {
                try {
                    // Both the pull-down and the pull-up states are ended, because the reply does
                    // not say which gesture started the request.
                    refreshView.loadmoreFinish(0);
                    refreshView.refreshFinish(0);
                    JSONObject jsonObject = new JSONObject(reply);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        // An empty result can come back as the text "null" or as an empty string;
                        // either one counts as no data.
                        if (!data.equals("null") && !data.equals("")) {
                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            ArrayList<MessageModel> list = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                            }.getType());
                            // Appended, not replaced: refresh and search clear the list before
                            // posting, so page 1 starts empty and later pages add to it.
                            arrayList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // Any code other than 200 is treated like an empty result, and it is shown
                        // as no data only on page 1.
                        if (page == 1) {
                            refreshView.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the refresh and load-more states were
                    // already finished above.
                    e.printStackTrace();
                }
            }
        }
    };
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
    @BindView(R.id.text_record_start)
    TextView textRecordStart;
    @BindView(R.id.relative_record_start)
    RelativeLayout relativeRecordStart;
    @BindView(R.id.text_record_end)
    TextView textRecordEnd;
    @BindView(R.id.relative_record_end)
    RelativeLayout relativeRecordEnd;
    @BindView(R.id.text_record_search)
    TextView textRecordSearch;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_record, null);
        // Views are bound here so that setListener can use them right away.
        ButterKnife.bind(this, view);
        setListener();
        // Marks the view as built, which loadData checks.
        isPrepared = true;
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void setListener() {
        // The vertical list and its adapter over arrayList are in place before any request is
        // sent, so the first reply has an adapter to fill.
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        adapter = new RecordAdapter(getActivity(), arrayList);
        recyclerMessage.setAdapter(adapter);

        // 选择开始时间
        relativeRecordStart.setOnClickListener(view -> {
            DatePickDialog dialog = new DatePickDialog(getActivity());
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.show();
            //设置点击确定按钮回调
            dialog.setOnSureLisener(date -> {
                // The chosen day is formatted and then parsed back, so start is that day at 00:00.
                // If an end date is already set and falls before it, the toast shows and the
                // dialog stays open; otherwise the date is stored and displayed. Example: with the
                // end set to the 10th at 23:59, picking the 11th is rejected and picking the 10th
                // is accepted.
                long start = TimeUtils.getStringToDate(new SimpleDateFormat("yyyy-MM-dd").format(date), "yyyy-MM-dd");
                if (end_time != 0) {
                    if (end_time < start) {
                        ToastUtil.show("结束时间要大于当前时间");
                    } else {
                        start_time = start;
                        textRecordStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        dialog.dismiss();
                    }
                } else {
                    start_time = start;
                    textRecordStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    dialog.dismiss();
                }
            });
        });

        // 选择结束时间
        relativeRecordEnd.setOnClickListener(view -> {
            DatePickDialog dialog = new DatePickDialog(getActivity());
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.show();
            //设置点击确定按钮回调
            dialog.setOnSureLisener(date -> {
                // Appending 23:59 makes the end bound cover the whole chosen day. Picking the same
                // day as the start gives start at 00:00 and end at 23:59, which passes the check.
                // With no start chosen, start_time is 0 and the end is compared against 0.
                long end = TimeUtils.getStringToDate(new SimpleDateFormat("yyyy-MM-dd").format(date) + " 23:59", "yyyy-MM-dd HH:mm");
                if (end < start_time) {
                    ToastUtil.show("结束时间要大于当前时间");
                } else {
                    end_time = end;
                    textRecordEnd.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    dialog.dismiss();
                }
            });
        });

        // 下拉刷新和上拉加载
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from page 1 and empties the list first, so the reply replaces
                // what was shown instead of duplicating it.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postRecords();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before posting, and the reply is appended after the
                // existing rows.
                page++;
                try {
                    postRecords();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 搜索数据
        textRecordSearch.setOnClickListener(view -> {
            // Search needs both bounds; it then reloads from page 1, and postRecords includes the
            // current dates.
            if (start_time != 0 && end_time != 0) {
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postRecords();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show("请选择开始时间和结束时间");
            }
        });

        try {
            // The first request goes out with page 1 and no dates, since both bounds are still 0;
            // handler closes the blocking dialog when the reply arrives.
            blockDialog.show();
            postRecords();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void postRecords() throws JSONException {
        JSONObject params = new JSONObject();
        // The token is sent both in the body and as the request header.
        params.put("token", Share.getToken(getActivity()));
        params.put("uid", Share.getUid(getActivity()));
        // Optional bounds are added only when set, so an unfiltered request carries just token,
        // uid and page.
        params.put("page", page);
        if (start_time != 0) {
            params.put("start_time", start_time);
        }
        if (end_time != 0) {
            params.put("end_time", end_time);
        }
        // The reply is delivered to handler tagged with GET_RECHARGE_RECORD_CODE, the only what
        // value that handler acts on.
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/user/pay_log", params.toString(), ConfigNet.GET_RECHARGE_RECORD_CODE, Share.getToken(getActivity()), handler);

    }

    @Override
    protected void loadData() {
        if (isPrepared) {
            if (isVisible) {
            }
        }
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("交易记录");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Opens whatever screen StartUtils maps to the clicked view's id.
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from this bind is the one that is kept; the result of the bind in
        // getSuccessView is not stored.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // The back press is never consumed here.
        return false;
    }
}
