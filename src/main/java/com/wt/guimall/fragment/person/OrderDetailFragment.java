/*
 * Shows one order's details from a JSON string passed in the arguments: it parses the string into
 * a MessageModel, fills the text views, lists the goods, builds a row of progress steps, and picks
 * the action buttons from order_status. Cancel, confirm receipt and reorder post a JSON body with
 * token, uid and order_id. Each reply comes back through handler under the ConfigNet code given
 * with its request; handler dismisses blockDialog and then either leaves the screen or shows the
 * server's msg. Pay, refund, return and comment instead open other screens through StartUtils.
 * Every click listener copies the order id into order_id before anything reads it, because the
 * post methods take it from that field.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.DetailAdapter;
import com.wt.guimall.adapter.JoinFlowAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.FlowTrace;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.text_detail_type)
    TextView textDetailType;
    @BindView(R.id.text_order_cancel)
    TextView textOrderCancel;
    @BindView(R.id.text_order_pay)
    TextView textOrderPay;
    @BindView(R.id.text_order_refund)
    TextView textOrderRefund;
    @BindView(R.id.text_order_return)
    TextView textOrderReturn;
    @BindView(R.id.text_order_delivery)
    TextView textOrderDelivery;
    @BindView(R.id.text_order_again)
    TextView textOrderAgain;
    @BindView(R.id.text_order_comment)
    TextView textOrderComment;
    @BindView(R.id.relative_detail_bottom)
    LinearLayout relativeDetailBottom;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.image_detail_call)
    ImageView imageDetailCall;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.text_detail_number)
    TextView textDetailNumber;
    @BindView(R.id.text_detail_ps)
    TextView textDetailPs;
    @BindView(R.id.text_detail_phone)
    TextView textDetailPhone;
    @BindView(R.id.text_detail_time)
    TextView textDetailTime;
    @BindView(R.id.text_detail_address)
    TextView textDetailAddress;
    @BindView(R.id.text_detail_yy)
    TextView textDetailYy;
    @BindView(R.id.text_detail_xdsj)
    TextView textDetailXdsj;
    @BindView(R.id.text_detail_price)
    TextView textDetailPrice;
    @BindView(R.id.text_detail_money)
    TextView textDetailMoney;
    @BindView(R.id.relative_detail_ps)
    RelativeLayout relativeDetailPs;
    @BindView(R.id.text_detail_name)
    TextView textDetailName;

    /**
     * Raw order JSON read from the "id" argument, the key newInstance stores it under.
     */
    private String orderJson = "";
    MessageModel orderModel;
    /**
     * Progress steps for recyclerResult; a FlowTrace whose flag is true marks a step as reached.
     */
    private ArrayList<FlowTrace> arrayList;
    private JoinFlowAdapter adapter;
    private DetailAdapter secondAdapter;
    /**
     * Goods rows for recyclerGoods, one per order_shop entry and in the same order, which the item
     * click listener depends on.
     */
    private ArrayList<MessageModel> arrayListGoods;
    /**
     * Filled from ps_phone, not from the phone shown in textDetailPhone; the call icon dials this
     * number.
     */
    private String mobile = "";
    /**
     * Empty until a button is clicked; each listener sets it before postAgain, postCancel or
     * postSure read it.
     */
    private String order_id = "";

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created with no Looper argument, so it delivers on the Looper of the thread that builds the
     * fragment; every network reply for this screen is routed here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the view is gone are dropped before any view or the dialog
            // is touched.
            if (getView() == null) {
                return;
            }
            String reply = msg.obj.toString();
            blockDialog.dismiss();
            // msg.what is the code passed to postJsonWithHeader, so each reply reaches the case
            // for its own request; an unmatched code only dismisses the dialog.
            switch (msg.what) {
                // 取消订单
                case ConfigNet.GET_ORDER_CANCEL_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        // A reply without an int code or a string msg throws JSONException, which
                        // is only printed: the dialog is already gone and no toast appears.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            // Success leaves the screen through the activity's back handling; the
                            // shown order isn't refreshed first.
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 确认收货
                case ConfigNet.GET_SURE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            getActivity().onBackPressed();

                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // 再来一单
                case ConfigNet.GET_GOODS_AGAIN_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            // The data string is handed on unparsed to the screen opened for
                            // text_car_settlement, with 2 as the numeric argument and an empty id.
                            String data = jsonObject.getString("data");
                            StartUtils.startActivityById_model(getActivity(), R.id.text_car_settlement, "", 2, data);
                        } else {
                            blockDialog.dismiss();
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Inflates and binds the layout, parses the order and fills every view; isPrepared turns true
     * only after setListener has run.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_order_detail, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Missing arguments leave orderJson as an empty string.
            orderJson = getArguments().getString("id");
        }
        orderModel = gson.fromJson(orderJson, MessageModel.class);
        setListener();

        isPrepared = true;
        return view;
    }

    /**
     * Fills every view from orderModel and wires the click handlers; assumes orderModel and
     * its order_shop list are non-null.
     */
    private void setListener() {

        textDetailAddress.setText(orderModel.getAddress());
        textDetailNumber.setText("订单编号：" + orderModel.getOrder_id());
        textDetailPs.setText(orderModel.getPs_user());
        // The number dialed (ps_phone) and the number displayed (phone) come from different
        // fields.
        mobile = orderModel.getPs_phone();
        textDetailPhone.setText(orderModel.getPhone());
        textDetailName.setText(orderModel.getOrder_user());
        // Price and total both show order_money with a ￥ prefix, so an order_money of 12.5 reads
        // "￥12.5" in both views.
        textDetailPrice.setText("￥" + orderModel.getOrder_money());
        textDetailMoney.setText("￥" + orderModel.getOrder_money());
        // order_time goes straight to longTimeToString, while ps_time arrives as a string and goes
        // through Long.parseLong first; a non-numeric ps_time throws NumberFormatException.
        textDetailXdsj.setText(TimeUtils.longTimeToString(orderModel.getOrder_time(), "yyyy-MM-dd HH:mm"));
        // The delivery time shows once ps_time is set; a paid order not yet delivered has none.
        if (!TextUtils.isEmpty(orderModel.getPs_time())) {
            textDetailTime.setText(TimeUtils.longTimeToString(Long.parseLong(orderModel.getPs_time()), "yyyy-MM-dd HH:mm"));
        }
        recyclerResult.setHasFixedSize(true);
        recyclerGoods.setHasFixedSize(true);
        LinearLayoutManager secondManager = new LinearLayoutManager(getActivity());
        //创建默认的线性LayoutManager
        secondManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGoods.setLayoutManager(secondManager);
        arrayListGoods = new ArrayList<>();
        secondAdapter = new DetailAdapter(getActivity(), arrayListGoods);
        recyclerGoods.setAdapter(secondAdapter);
        // Each entry is copied into a fresh MessageModel holding only name, icon, price and count;
        // shop_num is a string and a non-numeric one throws NumberFormatException.
        for (int i = 0; i < orderModel.getOrder_shop().size(); i++) {
            MessageModel messageModel = new MessageModel();

            messageModel.setShopname(orderModel.getOrder_shop().get(i).getShopnameX());
            messageModel.setIcon(orderModel.getOrder_shop().get(i).getIconX());
            messageModel.setShop_money(orderModel.getOrder_shop().get(i).getShop_moneyX());
            messageModel.setShop_num(Integer.parseInt(orderModel.getOrder_shop().get(i).getShop_numX()));
            arrayListGoods.add(messageModel);
            secondAdapter.notifyDataSetChanged();
        }

        arrayList = new ArrayList<>();

        // Each branch sets the status label, the delivery row, the steps and the buttons. For
        // status "3", the first two steps are true, cancel and the delivery row show, and the rest
        // hide. Any status outside 1 to 5 and 9 matches no branch: no steps are added and the
        // buttons keep the layout's visibility.
        if (orderModel.getOrder_status().equals("1")) {
            textDetailType.setText("待支付");
            relativeDetailPs.setVisibility(View.GONE);
            arrayList.add(new FlowTrace(true, "待支付"));
            arrayList.add(new FlowTrace(false, "已拣货"));
            arrayList.add(new FlowTrace(false, "已配送"));
            arrayList.add(new FlowTrace(false, "订单完成"));
            textOrderCancel.setVisibility(View.VISIBLE);
            textOrderPay.setVisibility(View.VISIBLE);
            textOrderAgain.setVisibility(View.GONE);
            textOrderComment.setVisibility(View.GONE);
            textOrderRefund.setVisibility(View.GONE);
            // textOrderReturn and textOrderDelivery are set GONE in every branch, so their
            // listeners fire only for a status that matches no branch and only if the layout shows
            // them.
            textOrderReturn.setVisibility(View.GONE);
            textOrderDelivery.setVisibility(View.GONE);
        } else if (orderModel.getOrder_status().equals("2")) {
            textDetailType.setText("已付款");
            relativeDetailPs.setVisibility(View.GONE);
            arrayList.add(new FlowTrace(true, "待支付"));
            arrayList.add(new FlowTrace(false, "已拣货"));
            arrayList.add(new FlowTrace(false, "已配送"));
            arrayList.add(new FlowTrace(false, "订单完成"));
            textOrderCancel.setVisibility(View.GONE);
            textOrderPay.setVisibility(View.GONE);
            textOrderAgain.setVisibility(View.GONE);
            textOrderComment.setVisibility(View.GONE);
            textOrderRefund.setVisibility(View.VISIBLE);
            textOrderReturn.setVisibility(View.GONE);
            textOrderDelivery.setVisibility(View.GONE);

        } else if (orderModel.getOrder_status().equals("3")) {
            relativeDetailPs.setVisibility(View.VISIBLE);
            textDetailType.setText("已拣货");
            arrayList.add(new FlowTrace(true, "待支付"));
            arrayList.add(new FlowTrace(true, "已拣货"));
            arrayList.add(new FlowTrace(false, "已配送"));
            arrayList.add(new FlowTrace(false, "订单完成"));
            textOrderCancel.setVisibility(View.VISIBLE);
            textOrderPay.setVisibility(View.GONE);
            textOrderAgain.setVisibility(View.GONE);
            textOrderComment.setVisibility(View.GONE);
            textOrderRefund.setVisibility(View.GONE);
            textOrderReturn.setVisibility(View.GONE);
            textOrderDelivery.setVisibility(View.GONE);
        } else if (orderModel.getOrder_status().equals("4") || orderModel.getOrder_status().equals("9")) {
            textDetailType.setText("已完成");
            relativeDetailPs.setVisibility(View.VISIBLE);
            arrayList.add(new FlowTrace(true, "待支付"));
            arrayList.add(new FlowTrace(true, "已拣货"));
            arrayList.add(new FlowTrace(true, "已配送"));
            arrayList.add(new FlowTrace(true, "订单完成"));
            textOrderCancel.setVisibility(View.GONE);
            textOrderPay.setVisibility(View.GONE);
            textOrderAgain.setVisibility(View.VISIBLE);
            textOrderComment.setVisibility(View.VISIBLE);
            textOrderRefund.setVisibility(View.GONE);
            textOrderReturn.setVisibility(View.GONE);
            textOrderDelivery.setVisibility(View.GONE);
        } else if (orderModel.getOrder_status().equals("5")) {
            textDetailType.setText("未支付");
            relativeDetailPs.setVisibility(View.GONE);
            arrayList.add(new FlowTrace(false, "未支付"));
            arrayList.add(new FlowTrace(true, "已取消"));
            textOrderCancel.setVisibility(View.GONE);
            textOrderPay.setVisibility(View.GONE);
            textOrderAgain.setVisibility(View.VISIBLE);
            textOrderComment.setVisibility(View.GONE);
            textOrderRefund.setVisibility(View.GONE);
            textOrderReturn.setVisibility(View.GONE);
            textOrderDelivery.setVisibility(View.GONE);
        }

        // Four columns fit the four steps of statuses 1 to 4 and 9 in one row; status "5" fills
        // half a row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerResult.setLayoutManager(manager);
        adapter = new JoinFlowAdapter(getActivity(), arrayList);
        recyclerResult.setAdapter(adapter);

        textOrderPay.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            // Pay passes the clicked view's id, the order id, 1 and order_money as a string, so
            // 12.5 travels as "12.5".
            StartUtils.startActivityById_model(getActivity(), v.getId(), order_id, 1, orderModel.getOrder_money() + "");
        });
        // Refund and return both open the text_order_return screen with the order_shop list
        // serialized by gson.
        textOrderRefund.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            StartUtils.startActivityById_model(getActivity(), R.id.text_order_return, order_id, 0, gson.toJson(orderModel.getOrder_shop()));
        });
        textOrderReturn.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            StartUtils.startActivityById_model(getActivity(), R.id.text_order_return, order_id, 0, gson.toJson(orderModel.getOrder_shop()));
        });
        textOrderDelivery.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            try {
                // The dialog is shown before the request and closed by handler when the reply
                // arrives; the same holds for reorder and cancel.
                blockDialog.show();
                postSure();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        textOrderAgain.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            try {
                blockDialog.show();
                postAgain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        textOrderCancel.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            try {
                blockDialog.show();
                postCancel();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
        textOrderComment.setOnClickListener(v -> {
            order_id = orderModel.getOrder_id();
            // Builds one {id, icon} object per item for the comment screen; an item whose put
            // fails is skipped, so the array can be shorter than order_shop.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < orderModel.getOrder_shop().size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", orderModel.getOrder_shop().get(i).getShop_idX());
                    jsonObject.put("icon", orderModel.getOrder_shop().get(i).getIconX());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            StartUtils.startActivityById_model(getActivity(), v.getId(), order_id, 0, jsonArray.toString());
        });
        // position indexes order_shop directly, which holds because arrayListGoods was built from
        // it in the same order.
        secondAdapter.setOnItemClickListener((view, position) -> StartUtils.startActivityByIds(getActivity(),995, orderModel.getOrder_shop().get(position).getShop_idX()));
        imageDetailCall.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; an
            // empty mobile opens it with no number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    //    再来一单
    private void postAgain() throws JSONException {
        // Reorders: the body carries token, uid and order_id, and the token is sent again as the
        // header argument; the reply returns under GET_GOODS_AGAIN_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("order_id", order_id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/order/again", jsonObject.toString(), ConfigNet.GET_GOODS_AGAIN_CODE, Share.getToken(getActivity()), handler);
    }

    //    取消订单
    private void postCancel() throws JSONException {
        // Cancels the order with the same body and header; the reply returns under
        // GET_ORDER_CANCEL_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("order_id", order_id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/order/cancel", jsonObject.toString(), ConfigNet.GET_ORDER_CANCEL_CODE, Share.getToken(getActivity()), handler);

    }

    //    确认收货
    private void postSure() throws JSONException {
        // Confirms receipt the same way; the reply returns under GET_SURE_CODE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("order_id", order_id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/order/confim", jsonObject.toString(), ConfigNet.GET_SURE_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    /**
     * Fetches nothing, because the whole order arrives in the arguments.
     */
    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }
    }

    /**
     * The order JSON goes under the key "id", which getSuccessView reads back into orderJson.
     */
    public static OrderDetailFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("id", content);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Casts the host to ClickButtonActivity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("订单详情");
    }

    /**
     * Releases the views bound in onCreateView after the parent has finished its own teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Opens the screen that StartUtils maps to the clicked view's id.
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's fields to whatever view the parent's onCreateView returns, and
        // keeps the unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(OrderDetailFragment.this, view);

        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
