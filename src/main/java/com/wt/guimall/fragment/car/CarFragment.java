/*
 * Shows the shopping cart. It loads cart rows page by page from the server into a list shared with
 * a CarAdapter and lets the user tick rows. The static count() keeps a select-all box, a
 * ticked-item label and a price total in step with those ticks. An edit toggle swaps the bottom
 * bars, letting ticked rows be deleted or added to the collection; otherwise settlement sends them
 * as a JSON array to another screen. Each request carries a code that the Handler switches on to
 * update the list, the empty-state views and the blocking dialog. A 501 reply clears the stored
 * uid and token and opens login.
 */
package com.wt.guimall.fragment.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dingwei.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.adapter.CarAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarFragment extends BaseFragment {
    @BindView(R.id.text_car_collection)
    TextView textCarCollection;
    @BindView(R.id.text_car_delete)
    TextView textCarDelete;
    @BindView(R.id.linear_car_success)
    LinearLayout linearCarSuccess;
    @BindView(R.id.linear_car_edit)
    LinearLayout linearCarEdit;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_main)
    RelativeLayout relativeMain;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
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
    @BindView(R.id.text_no_guang)
    TextView textNoGuang;
    @BindView(R.id.linear_no_guang)
    LinearLayout linearNoGuang;
    @BindView(R.id.relative_car_bottom)
    RelativeLayout relativeCarBottom;
    /**
     * Page number sent by postMain. It starts at 1. Refresh, reload and a successful delete reset
     * it to 1, and load-more raises it before sending.
     */
    private int page = 1;
    /**
     * Static, and shared with the adapter created alongside it in setListener. After that it is
     * only cleared or appended to in place, so the adapter keeps showing the same list object.
     */
    private static ArrayList<MessageModel> arrayList;
    private static CarAdapter adapter;
    /**
     * Comma-joined ids of the ticked rows. The delete button builds it from getId and the collect
     * button from getShop_id, so it holds whichever was built last. For example, ticked rows with
     * ids 3 and 7 give "3,7".
     */
    private String cart_id = "";
    /**
     * These three views are found by hand in getSuccessView. They are static so that the static
     * count() can reach them, and each new view replaces the previous references.
     */
    static TextView textCarSettlement;
    static TextView textCarPrice;
    static CheckBox imageSelect;
    /**
     * Total of the ticked rows. It is recomputed from zero each time, never adjusted by
     * increments.
     */
    static double price;

    @Override
    protected Object requestData() {
        // The cart itself is fetched by loadData, not here.
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_car,
                null);
        // Fills the @BindView fields. The next three views have no annotation, so they are looked
        // up by id from the same view.
        ButterKnife.bind(this, view);
        imageSelect = view.findViewById(R.id.image_select);
        textCarSettlement = view.findViewById(R.id.text_car_settlement);
        textCarPrice = view.findViewById(R.id.text_car_price);

        // Must run after binding and the manual lookups, because it reads all of those views.
        setListener();

        // isPrepared has to be set first; loadData returns early unless both isPrepared and
        // isVisible are true.
        isPrepared = true;
        loadData();
        return view;
    }

    private void setListener() {


        linearBack.setVisibility(View.GONE);
        textTop.setText("购物车");
        textRight.setText("编辑");

        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(mLayoutManager);
        // Each new view gets a new list and adapter, which replace the static ones.
        arrayList = new ArrayList<>();
        adapter = new CarAdapter(getActivity(), arrayList,clickListener);
        recyclerMessage.setAdapter(adapter);

        // Select-all ticks or unticks every row to match the box, then rebuilds the label and the
        // total from the adapter's ticks.
        imageSelect.setOnClickListener(v -> {
            for (int i = 0; i < arrayList.size(); i++) {
                if (imageSelect.isChecked()) {
                    adapter.setItemChecked(i, true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setItemChecked(i, false);
                    adapter.notifyDataSetChanged();
                }
            }
            // An empty cart only resets the label; the price text keeps its last value.
            if (arrayList.size() == 0) {
                textCarSettlement.setText("结算");
            } else {
                price = 0;
                // After select-all the count is the full list size; after unselect-all it is "结算".
                textCarSettlement.setText(imageSelect.isChecked() ? "结算（" + arrayList.size() + "）" : "结算");
                for (int i = 0; i < arrayList.size(); i++) {
                    if (adapter.isItemChecked(i)) {
                        // Each ticked row adds its unit price times its quantity. For example,
                        // money "12.50" with shop_num 2 adds 25.0, and two such rows show ￥50.00.
                        // A money string that cannot be parsed throws here.
                        price = price + Double.parseDouble(arrayList.get(i).getMoney()) * arrayList.get(i).getShop_num();
                    }
                }
                textCarPrice.setText("￥" + String.format("%.2f", price));
            }
        });


        // The box is unchecked just before the loop, so the loop unticks every row. count() then
        // finds no ticks and resets the label, the price and the box.
        textRight.setOnClickListener(v -> {
            imageSelect.setChecked(false);
            for (int i = 0; i < arrayList.size(); i++) {
                if (imageSelect.isChecked()) {
                    adapter.setItemChecked(i, true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setItemChecked(i, false);
                    adapter.notifyDataSetChanged();
                }
            }

            count();

            // The label text itself holds the mode, and each click swaps it along with which
            // bottom bar is visible.
            if (textRight.getText().toString().equals("编辑")) {
                textRight.setText("完成");
                linearCarEdit.setVisibility(View.GONE);
                linearCarSuccess.setVisibility(View.VISIBLE);
            } else {
                textRight.setText("编辑");
                linearCarEdit.setVisibility(View.VISIBLE);
                linearCarSuccess.setVisibility(View.GONE);
            }
        });
        // Builds one JSON object per ticked row with id, shopname, icon, money, shop_num and
        // shop_id. With no ticked rows it only shows a toast.
        textCarSettlement.setOnClickListener(v -> {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                if (adapter.isItemChecked(i)) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("id", arrayList.get(i).getId());
                        obj.put("shopname", arrayList.get(i).getShopname());
                        obj.put("icon", arrayList.get(i).getIcon());
                        obj.put("money", arrayList.get(i).getMoney());
                        obj.put("shop_num", arrayList.get(i).getShop_num());
                        obj.put("shop_id", arrayList.get(i).getShop_id());
                        jsonArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (jsonArray.length() == 0) {
                ToastUtil.show("请选择要结算的商品");
            } else {
                // cart_id here is whatever delete or collect built last, or "" if neither has run.
                StartUtils.startActivityById_model(getActivity(), v.getId(), cart_id, 1, jsonArray.toString());
            }

        });

        // Refresh clears the list and asks for page 1 again; load-more keeps the rows and asks for
        // the next page, whose results are appended.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number is raised before the request. A failed reply does not lower it
                // again.
                page++;
                try {
                    postMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Joins the ids of the ticked rows. An empty result means nothing was ticked, and no
        // request is sent.
        textCarDelete.setOnClickListener(v -> {
            cart_id = "";
            for (int i = 0; i < arrayList.size(); i++) {
                if (adapter.isItemChecked(i)) {
                    if (cart_id.equals("")) {
                        cart_id = arrayList.get(i).getId();
                    } else {
                        cart_id = cart_id + "," + arrayList.get(i).getId();
                    }
                }
            }
            if (cart_id.equals("")) {
                ToastUtil.show("请选择要删除的商品");
            } else {
                try {
                    // Shown before the request; the handler's delete case dismisses it.
                    blockDialog.show();
                    postDelete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        // Same joining as delete, but it uses shop_id, which postCollection sends under the
        // shop_id key.
        textCarCollection.setOnClickListener(v -> {
            cart_id = "";
            for (int i = 0; i < arrayList.size(); i++) {
                if (adapter.isItemChecked(i)) {
                    if (cart_id.equals("")) {
                        cart_id = arrayList.get(i).getShop_id();
                    } else {
                        cart_id = cart_id + "," + arrayList.get(i).getShop_id();
                    }
                }
            }
            if (cart_id.equals("")) {
                ToastUtil.show("请选择要加入收藏夹的商品");
            } else {
                try {
                    blockDialog.show();
                    postCollection();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        textNoGuang.setOnClickListener(v -> {
            StartUtils.startActivityByIds(getActivity(), 994, "");
        });

        adapter.setOnItemClickListener((view, position) -> {
            // A row tap passes that row's shop_id on.
            StartUtils.startActivityByIds(getActivity(), 995, arrayList.get(position).getShop_id());
        });
    }

    /**
     * Called after a single row is toggled. It keeps the select-all box, the count and the total
     * in step with the selection. With nothing selected it resets the label, the price and the box.
     */
    public static void count() {
        // For example, with 2 of 3 rows ticked the box ends unchecked and the label reads "结算（2）".
        // With all 3 ticked, the box is checked.
        if (adapter.getSelectedItem().size() == 0) {
            textCarSettlement.setText("结算");
            textCarPrice.setText("￥0.00");
            imageSelect.setChecked(false);
        } else {
            // The box is checked only when every row is ticked; the case of an empty list is
            // handled by the branch above.
            if (adapter.getSelectedItem().size() == arrayList.size()) {
                imageSelect.setChecked(true);
            } else {
                imageSelect.setChecked(false);
            }
            textCarSettlement.setText("结算（" + adapter.getSelectedItem().size() + "）");
            price = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                if (adapter.isItemChecked(i)) {
                    price = price + Double.parseDouble(arrayList.get(i).getMoney()) * arrayList.get(i).getShop_num();
                }
            }
            textCarPrice.setText("￥" + String.format("%.2f", price));
        }
    }

    @Override
    protected void loadData() {
        // Does nothing until the view is built and the fragment is visible. getSuccessView sets
        // isPrepared and then calls this method.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Resets the box, the rows and the page before a full page-1 load, so the reply does not
        // append to old rows.
        imageSelect.setChecked(false);
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        try {
            // Dismissed in the handler's GET_CAR_CODE case. That only happens if the handler runs
            // while the fragment has a view.
            blockDialog.show();
            postMain();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postMain() throws JSONException {
        JSONObject ob = new JSONObject();
        ob.put("uid", Share.getUid(getActivity()));
        ob.put("token", Share.getToken(getActivity()));
        ob.put("page", page);
        // The code passed here is the message.what the handler switches on. GET_CAR_CODE is the cart
        // list, GET_CAR_DELETE_CODE is delete and GET_GOODS_COLLECTION_CODE is collect, and each
        // request must keep its own value.
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/cart/cart", ob.toString(), ConfigNet.GET_CAR_CODE, Share.getToken(getActivity()), handler);
    }

    private void postDelete() throws JSONException {
        JSONObject ob = new JSONObject();
        ob.put("uid", Share.getUid(getActivity()));
        ob.put("token", Share.getToken(getActivity()));
        // The comma-joined getId values gathered by the delete button.
        ob.put("cart_id", cart_id);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/cart/del_cart", ob.toString(), ConfigNet.GET_CAR_DELETE_CODE, Share.getToken(getActivity()), handler);
    }

    private void postCollection() throws JSONException {
        JSONObject ob = new JSONObject();
        ob.put("uid", Share.getUid(getActivity()));
        ob.put("token", Share.getToken(getActivity()));
        // The comma-joined getShop_id values gathered by the collect button, sent under the
        // shop_id key.
        ob.put("shop_id", cart_id);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/user/add_collection", ob.toString(), ConfigNet.GET_GOODS_COLLECTION_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so handleMessage runs on
     * that thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view is gone, the reply is dropped before any bound field is used.
            if (getView() == null) {
                return;
            }
            // Expects the response body in msg.obj; a null obj throws here.
            String result = msg.obj.toString();
            switch (msg.what) {
                case ConfigNet.GET_CAR_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        // getInt and getString throw JSONException when the key is missing. The
                        // catch below then skips every view update after that point.
                        int code = object.getInt("code");
                        object.getString("msg");
                        // Ends both the refresh and the load-more state, whichever one started
                        // this request.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                        if (code == 200) {
                            // A reload from page 1 starts with nothing ticked; ticks are kept by position.
                            if (page == 1) {
                                // clearChecked followed by count() also resets the label, the
                                // total and the select-all box.
                                adapter.clearChecked();
                                count();
                            }
                            String data = object.getString("data");
                            // org.json returns the text "null" for a JSON null, so a null or empty
                            // data field adds no rows.
                            if (!data.equals("null") && !data.equals("")) {
                                ArrayList<MessageModel> arrayList_message = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList.addAll(arrayList_message);
                                adapter.notifyDataSetChanged();
                            }

                            // After any successful page, an empty list shows the empty-state view
                            // and hides the list, the edit label and the bottom bar.
                            if (arrayList.size() == 0) {
                                linearNoGuang.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                                textRight.setVisibility(View.GONE);
                                relativeCarBottom.setVisibility(View.GONE);
                            } else {
                                linearNoGuang.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                                textRight.setVisibility(View.VISIBLE);
                                relativeCarBottom.setVisibility(View.VISIBLE);
                            }
                        } else if (code == 501) {
                            // Code 501 wipes the stored token and uid, then opens the login screen
                            // and finishes the main activity.
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            // Any other code shows the same empty state, even when earlier pages
                            // are already in the list.
                            linearNoGuang.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                            textRight.setVisibility(View.GONE);
                            relativeCarBottom.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_CAR_DELETE_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String info = object.getString("msg");
                        // On success the cart is reloaded from page 1, because the rows just
                        // deleted must disappear from the list.
                        if (code == 200) {
                            // reload the whole cart; the response appends to the list
                            arrayList.clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            // This reload shows no blocking dialog, since it was dismissed above.
                            postMain();
                            ToastUtil.show(info);
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Collection does not change the list; it only reports the server's message.
                case ConfigNet.GET_GOODS_COLLECTION_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String info = object.getString("msg");
                        if (code == 200) {
                            ToastUtil.show(info);
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        // This is the last case, so no break is needed.
                        e.printStackTrace();
                    }
            }
        }


    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Given to CarAdapter in setListener; its onClick is empty, so clicks routed through it do
     * nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public void onClick(View v) {
        // Passes the clicked view's id and the current cart_id on.
        StartUtils.startActivityById_index(getActivity(), v.getId(), cart_id, 1);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to whatever view the base class returns; getSuccessView binds its own
        // inflated view separately.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,v);
        return v;
    }
}
