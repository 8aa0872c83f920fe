/*
 * Shows the signed-in user's collected goods in a pull-to-refresh list, where entries can be
 * selected and deleted in bulk or added to the cart one at a time. Each action builds a JSON body
 * with token and uid and posts it through HttpUtils. The reply comes back to the one shared
 * handler, keyed by msg.what. The handler then updates arrayList, which is the same list the
 * adapter shows, and updates the visible views. getSuccessView has to run setListener before
 * onResume or the handler touch arrayList and adapter. The fields page, id and position carry
 * state from the listeners to the requests they trigger.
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
import android.widget.CheckBox;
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
import com.wt.guimall.adapter.CollectionAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragment extends BaseFragment {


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
    @BindView(R.id.image_select)
    CheckBox imageSelect;
    @BindView(R.id.relative_collection_bottom)
    RelativeLayout relativeCollectionBottom;
    @BindView(R.id.text_collection_delete)
    TextView textCollectionDelete;
    /**
     * Kept from onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The same instance is handed to the adapter, so every clear or addAll must be followed by a
     * notify for the list to redraw.
     */
    private ArrayList<MessageModel> arrayList;
    private CollectionAdapter adapter;
    /**
     * Row index of the last add-to-cart click, read from the clicked view's tag.
     */
    private int position;
    /**
     * Page number starting at 1. It is reset to 1 on pull-to-refresh, on resume and after a
     * successful delete, and raised by one on load-more.
     */
    private int page = 1;
    /**
     * Holds either one shop_id for add-to-cart or a comma-joined list for delete, whichever action
     * ran last.
     */
    private String id;


    /**
     * Inflates the layout, binds the views, wires every listener, then sets isPrepared so loadData
     * can tell the view exists.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_collection, null);
        ButterKnife.bind(this, view);
        setListener();
        isPrepared = true;
        return view;
    }


    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(manager);
        arrayList = new ArrayList<>();
        adapter = new CollectionAdapter(getActivity(), arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
        // Select-all: marks every row's checked state in the adapter as on or off to match the
        // box.
        imageSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < arrayList.size(); i++) {
                    adapter.setItemChecked(i, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                for (int j = 0; j < arrayList.size(); j++) {
                    adapter.setItemChecked(j, false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Opening a row passes its shop_id to StartUtils along with the fixed code 995.
        adapter.setOnItemClickListener((view, position) -> {
            StartUtils.startActivityByIds(getActivity(),995,arrayList.get(position).getShop_id());
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing before the request means the first-page reply replaces the list rather
                // than adding to it.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postCollectionList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The handler appends the next page's rows to the existing list.
                page++;
                try {
                    postCollectionList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
        textCollectionDelete.setOnClickListener(v -> {
            // Builds the comma-joined id list from the checked rows, e.g. rows 0 and 2 checked
            // with shop ids "7" and "9" give "7,9".
            id = "";
            for (int i = 0; i < arrayList.size(); i++) {
                if (adapter.isItemChecked(i)) {
                    if (id.equals("")) {
                        id = arrayList.get(i).getShop_id();
                    } else {
                        id = id + "," + arrayList.get(i).getShop_id();
                    }
                }
            }
            // With nothing checked, no request is sent and the user gets a toast.
            if (id.equals("")) {
                ToastUtil.show("请选择要删除的商品");
            } else {
                try {
                    // The blocking dialog is shown before posting and dismissed in the handler's
                    // delete branch.
                    blockDialog.show();
                    postDeleteCollection();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Passed to the adapter for row buttons. Only the add-to-cart button is handled, and its tag
     * must hold the row index as an Integer.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.image_collection_add:
                position = (int) view.getTag();
                id = arrayList.get(position).getShop_id();
                try {
                    blockDialog.show();
                    postAddCar();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with an empty list and the blocking dialog up, which the
        // list branch of the handler dismisses.
        page = 1;
        try {
            arrayList.clear();
            adapter.notifyDataSetChanged();
            blockDialog.show();
            postCollectionList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends token, uid and page, and also passes the token as a header. The reply arrives in the
     * handler as GET_COLLECTION_CODE.
     */
    private void postCollectionList() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        object.put("page", page);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/collection", object.toString(), ConfigNet.GET_COLLECTION_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Sends the id string built by the delete listener. The reply arrives as
     * GET_NOT_COLLECTION_CODE.
     */
    private void postDeleteCollection() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        object.put("id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/del_collection", object.toString(), ConfigNet.GET_NOT_COLLECTION_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Sends the single shop_id picked by clickListener. The reply arrives as GET_ADD_CAR_CODE.
     */
    private void postAddCar() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("token", Share.getToken(getActivity()));
        object.put("shop_id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/cart/add_cart", object.toString(), ConfigNet.GET_ADD_CAR_CODE, Share.getToken(getActivity()), handler);
    }

    // Responses: 21 collection list, 24 delete collection, 25 add to cart
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Returns early once the fragment's view is gone, so a late reply never touches released
        // views. msg.obj carries the response body as a string.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            String value = msg.obj.toString();
            switch (msg.what) {
                case ConfigNet.GET_COLLECTION_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(value);
                        int code = object.getInt("code");
                        object.getString("msg");
                        // Both loading states are finished once the body parses, whatever the
                        // code, so neither spinner stays up.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                        if (code == 200) {
                            String data = object.getString("data");
                            // An empty or "null" data field means there are no rows. Only page 1
                            // switches to the empty-state layout, and later pages keep what is
                            // already shown.
                            if (data.equals("null")||data.equals("")) {
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                ArrayList<MessageModel> msgList = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList.addAll(msgList);
                                // New rows take type "1" while the bottom edit bar is visible and
                                // "0" otherwise, so appended rows match the current edit mode. The
                                // same objects were just added to arrayList.
                                for (int i = 0; i < msgList.size(); i++) {
                                    msgList.get(i).setType(relativeCollectionBottom.getVisibility() == View.VISIBLE ? "1" : "0");
                                }

                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code on page 1 shows the empty state, and on later pages
                            // it leaves the list as it is.
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_NOT_COLLECTION_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(value);
                        int code = object.getInt("code");
                        String message = object.getString("msg");
                        // On success every check is cleared and the list reloads from page 1.
                        // setChecked(false) also fires the select-all listener when the box was
                        // checked, which clears the rows again.
                        if (code == 200) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                adapter.setItemChecked(i, false);
                            }
                            imageSelect.setChecked(false);
                            page = 1;
                            arrayList.clear();
                            adapter.notifyDataSetChanged();
                            postCollectionList();
                            ToastUtil.show(message);
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ADD_CAR_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(value);
                        int code = object.getInt("code");
                        String message = object.getString("msg");
                        // A success uses the dedicated toast with a fixed text. Any other code
                        // shows the server's msg.
                        if (code == 200) {
                            ToastUtil.getToastEmail().ToastShow(getActivity(), null, "添加成功，在购物车等待亲！");
                        } else {
                            ToastUtil.show(message);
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
     * Returns early until the view is prepared and visible.
     */
    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Always returns the same constant string.
     */
    @Override
    protected Object requestData() {
        return "shanyao";
    }


    /**
     * Requires the host to be a ClickButtonActivity, otherwise the cast throws. The right-hand
     * label's own text stores the edit state: in one state tapping it shows the bottom bar and
     * sets every row's type to "1", in the other it hides the bar and sets every row's type to
     * "0".
     */
    @Override
    protected void setActionBar() {
        ClickButtonActivity activity = (ClickButtonActivity) getActivity();
        activity.textTop.setText("我的收藏");
        activity.textRight.setText("编辑");
        activity.textRight.setOnClickListener(view -> {
            if (activity.textRight.getText().toString().equals("编辑")) {
                activity.textRight.setText("完成");
                relativeCollectionBottom.setVisibility(View.VISIBLE);
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setType("1");
                    adapter.notifyDataSetChanged();
                }
            } else {
                activity.textRight.setText("编辑");
                relativeCollectionBottom.setVisibility(View.GONE);
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setType("0");
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Releases the view references held by the unbinder kept in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Forwards the clicked view's id to StartUtils to pick what to open.
     */
    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    /**
     * Binds the fields to the view returned by the base class and keeps the unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns false for every back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
