/*
 * Shows the user's messages as a paged pull-to-refresh list and reports a tapped message back to
 * the server. postMessageList posts the token, uid and current page, and the reply arrives on the
 * handler under the list code. There the rows are parsed and appended to arrayList, which the
 * adapter shares. Tapping a row records its position and id, then postChange posts that id, and a
 * successful reply under the change code sets that row's status to "1". The page, arrayList,
 * tappedPosition and id fields are shared between the listeners, onResume and the handler. Both
 * onRefresh and onResume reset page to 1 and clear the list before requesting.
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
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.MessageAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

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

    private MessageAdapter adapter;
    private ArrayList<MessageModel> arrayList;
    /**
     * 1-based page number sent with each list request: refresh and onResume set it to 1, and
     * load-more adds one before asking.
     */
    private int page=1;
    /**
     * Snapshot of the tapped row, taken at tap time; the handler checks it again because the reply
     * arrives later, when the list may have changed.
     */
    private int tappedPosition;
    private String id="";
    Unbinder unbinder;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_message, null);
        ButterKnife.bind(this, view);

        setListener();
        // Marks the view as built; loadData reads this flag together with isVisible.
        isPrepared = true;

        return view;
    }

    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);

        // The adapter is handed this same list instance, so any change to arrayList shows up after
        // notifyDataSetChanged without passing a new list.
        arrayList=new ArrayList<>();
        adapter=new MessageAdapter(getActivity(),arrayList);
        recyclerMessage.setAdapter(adapter);


        adapter.setOnItemClickListener((view, position) -> {
            // Position and id are saved in fields because postChange reads id and the handler
            // reads both after the reply arrives.
            tappedPosition=position;
            id=arrayList.get(position).getId();
            try {
                postChange();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting page and clearing rows before the request makes the reply replace the
                // list instead of being appended after old rows.
                page=1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postMessageList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advances the page before the request: after a refresh at page 1, the first
                // load-more asks for page 2, the next for page 3.
                page++;
                try {
                    postMessageList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so coming back to this screen shows fresh rows rather
        // than the rows held before.
        page=1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        try {
            // The blocking dialog is dismissed only in the list branch of the handler, when the
            // reply comes back.
            blockDialog.show();
            postMessageList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;

        }
    }

    /**
     * Both replies come back on this handler. The codes match the last argument passed to
     * postJsonWithHeader: 54 is the list request in postMessageList and 55 is the change request in
     * postChange.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the view is destroyed, when the bound fields have been
            // cleared; it is then dropped.
            if (getView() == null) {
                return;
            }

            String response = msg.obj.toString();
            JSONObject jsonObject;
            switch (msg.what) {
                case ConfigNet.GET_GOODS_MESSAGE_CODE:
                    blockDialog.dismiss();
                    try {
                        jsonObject = new JSONObject(response);
                        int code =jsonObject.getInt("code");
                        // Both indicators are stopped whichever gesture started the request, so
                        // neither spinner stays on after a reply.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);

                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            // An empty or "null" data value means no rows. Only page 1 switches to
                            // the no-data panel: if page 3 returns "null", the rows from pages 1
                            // and 2 stay visible.
                            if (data.equals("null") || data.equals("")) {
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                // The data string is parsed as a JSON array of MessageModel and
                                // appended, so pages build up in request order.
                                ArrayList<MessageModel> messageModels = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {}.getType());
                                arrayList.addAll(messageModels);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code is handled like empty data: on page 1 the no-data
                            // panel is shown, and on later pages the loaded rows are kept.
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    break;
                case ConfigNet.GET_MESSAGE_CHANGE_CODE:
                    try {
                        jsonObject = new JSONObject(response);
                        int code =jsonObject.getInt("code");

                        // A refresh since the tap may have emptied or replaced the rows: only the tapped
                        // message, if still at its place, is marked.
                        if (code==200 && tappedPosition < arrayList.size() && arrayList.get(tappedPosition).getId().equals(id)){
                            // The change is applied to the shared list in place and redrawn; no
                            // new list request is made.
                            arrayList.get(tappedPosition).setStatus("1");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;




            }

        }
    };


    /**
     * Sends the token, uid and saved id of the tapped message; the reply comes back under the
     * change code.
     */
    private void postChange() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("id",id);
        HttpUtils.getInstance().postJsonWithHeader("https://api.example/app/user/edit_mes", jsonObject.toString(), ConfigNet.GET_MESSAGE_CHANGE_CODE,Share.getToken(getActivity()), handler);
    }



    /**
     * Sends the token, uid and the current page; the reply comes back under the list code.
     */
    private void postMessageList() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("page",page);
        HttpUtils.getInstance().postJsonWithHeader("https://api.example/app/user/message", jsonObject.toString(), ConfigNet.GET_GOODS_MESSAGE_CODE,Share.getToken(getActivity()), handler);
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("消息");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the Unbinder kept in onCreateView to clear the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Each click is passed on to StartUtils by view id, which chooses the screen to start.
        StartUtils.startActivityById(getActivity(), v.getId());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept from this binding so that onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
