/*
 * Shows an order-settlement screen for goods passed in as JSON, lets the user pick an address and
 * a coupon, and submits the order. getSuccessView reads type and model from the arguments, resets
 * the shared static state and calls setListener, which fills the list, sums the total and wires
 * the click handlers. The static setAddress and setCoupon update static labels and the address_id,
 * coupon_id and price statics, so they only work after a view has been created. Tapping pay builds
 * an id string and requires an address; then postAddOrder sends the request and handler processes
 * the reply.
 */
package com.wt.guimall.fragment.car;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.OrderSecondAdapter;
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

public class SettlementFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds through it.
     */
    Unbinder unbinder;

    /**
     * These are static so that setAddress and setCoupon can set them; getSuccessView resets them,
     * so each settlement starts with no address, coupon or note. total is the goods' sum, price
     * what is paid after the coupon.
     */
    private static String address_id = "", coupon_id = "0", note = "";
    private static double price, total;
    private static Gson gson;
    private String model; //model为全部商品的JSON

    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.text_order_pay)
    TextView textOrderPay;
    @BindView(R.id.relative_settlement_bottom)
    RelativeLayout relativeSettlementBottom;
    @BindView(R.id.relative_settlement_address)
    RelativeLayout relativeSettlementAddress;
    @BindView(R.id.text_settlement_song)
    TextView textSettlementSong;
    @BindView(R.id.edit_settlement_remark)
    EditText editSettlementRemark;
    @BindView(R.id.text_settlement_price)
    TextView textSettlementPrice;
    @BindView(R.id.text_settlement_money)
    TextView textSettlementMoney;

    /**
     * Static so that the static setAddress and setCoupon can reach them; they are looked up with
     * findViewById in getSuccessView rather than bound, and stay null until that runs.
     */
    static TextView textSettlementChoose, textSettlementName, textSettlementPay, textSettlementCoupon;

    /**
     * Selects how order ids are built and sent: 0 uses only the first item's shop_id, and every
     * other value joins all item ids.
     */
    private int type = 0;
    /**
     * Rebuilt by the pay listener just before postAddOrder reads it.
     */
    private String shop_id = "";
    private OrderSecondAdapter secondAdapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns before dismissing the dialog once the fragment has no view, so no UI work is
            // done for a screen that is gone.
            if (getView() == null) {
                return;
            }
            String data = msg.obj.toString();
            // Dismissed before the switch, so the dialog closes for any message, including error
            // codes and unparsable replies.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_BUY_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        // Code 200 means the order was created: its order_id and the amount to pay
                        // (price with two decimals, e.g. 25.5 becomes "25.50") open the payment
                        // screen, and this screen is then closed with onBackPressed. Other codes
                        // show the server's msg.
                        if (code == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            String order_id = jsonData.getString("order_id");
                            StartUtils.startActivityById_model(getActivity(), R.id.text_order_pay, order_id, 1, String.format("%.2f", price));
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; the dialog is already closed and the
                        // pay listener stays set, so the user can tap pay again.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private ArrayList<MessageModel> arrayListGoods;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_settlement, null);
        // 绑定
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Arguments come from newInstance; without them type stays 0 and model stays null.
            type = getArguments().getInt("type");
            model = getArguments().getString("model");
        }
        // Reset before summing in setListener, because these are static and would otherwise carry
        // the previous settlement's total, address, coupon and note.
        price = 0;
        address_id = "";
        coupon_id = "0";
        note = "";
        // setListener parses model with this instance, so it must be created before that call.
        gson = new Gson();
        textSettlementPay = view.findViewById(R.id.text_settlement_pay);
        textSettlementName = view.findViewById(R.id.text_settlement_name);
        textSettlementChoose = view.findViewById(R.id.text_settlement_choose);
        textSettlementCoupon = view.findViewById(R.id.text_settlement_coupon);
        setListener();
        // Lets loadData get past its guard.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        recyclerGoods.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerGoods.setLayoutManager(manager);

        arrayListGoods = new ArrayList<>();
        secondAdapter = new OrderSecondAdapter(getActivity(), arrayListGoods);
        recyclerGoods.setAdapter(secondAdapter);

        // model must be a JSON array of MessageModel; each item's money is then parsed with
        // Double.parseDouble, which throws on non-numeric text.
        ArrayList<MessageModel> models = gson.fromJson(model, new TypeToken<ArrayList<MessageModel>>() {
        }.getType());

        arrayListGoods.addAll(models);
        secondAdapter.notifyDataSetChanged();
        // Total is the sum of money times quantity, e.g. items at 12.5 x 2 and 3.0 x 1 give 28.00;
        // the labels show it with two decimals.
        for (int i = 0; i < arrayListGoods.size(); i++) {
            price += (Double.parseDouble(arrayListGoods.get(i).getMoney()) * arrayListGoods.get(i).getShop_num());
        }
        // Copied before any coupon is applied; setCoupon later rewrites price from this value.
        total = price;
        textSettlementPay.setText(String.format("%.2f", price));
        textSettlementMoney.setText("￥" + String.format("%.2f", price));
        textSettlementPrice.setText("￥" + String.format("%.2f", price));

        //立即支付
        textOrderPay.setOnClickListener(view -> {
            // Captured at tap time into the static note that postAddOrder sends.
            note = editSettlementRemark.getText().toString();
            shop_id = "";
            // Example: with type 2 and items whose ids are "5" and "9", shop_id becomes "5,9";
            // with type 0 only the first item's shop_id is used, even if there are more rows.
            if (type == 0) {
                shop_id = arrayListGoods.get(0).getShop_id();
            } else if (type == 2) {
                for (int i = 0; i < arrayListGoods.size(); i++) {
                    if (shop_id.equals("")) {
                        shop_id = arrayListGoods.get(i).getId();
                    } else {
                        shop_id = shop_id + "," + arrayListGoods.get(i).getId();
                    }
                }
            } else {
                for (int i = 0; i < arrayListGoods.size(); i++) {
                    if (shop_id.equals("")) {
                        shop_id = arrayListGoods.get(i).getId();
                    } else {
                        shop_id = shop_id + "," + arrayListGoods.get(i).getId();
                    }
                }
            }
            // Checked after shop_id is built but before the dialog is shown, so a missing address
            // only shows a toast and leaves no dialog open.
            if (address_id.equals("")) {
                ToastUtil.show("请选择收货地址");
                return;
            }
            //提交订单
            try {
                // handler dismisses this dialog when the reply arrives.
                blockDialog.show();
                postAddOrder();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        relativeSettlementAddress.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(), R.id.relative_person_address, "1"));

        // Tapping a row opens a screen keyed by that row's shop_id.
        secondAdapter.setOnItemClickListener((view, position) -> StartUtils.startActivityByIds(getActivity(), 995, arrayListGoods.get(position).getShop_id()));

        textSettlementCoupon.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(), R.id.relative_balance_coupon, "1"));
    }

    /**
     * Sets the address label, shows the name line as names followed by phone, and stores address
     * as address_id, which the pay listener requires to be non-empty. It relies on the static
     * labels set in getSuccessView.
     */
    public static void setAddress(String name, String names, String phone, String address) {
        textSettlementChoose.setText(name);
        textSettlementName.setText(names + "       " + phone);
        textSettlementName.setVisibility(View.VISIBLE);
        address_id = address;
    }

    /**
     * Applies the coupon only when the goods' total reaches fullMoney; the discount is taken from
     * that total, so a coupon picked later replaces the earlier one, and an unusable one leaves no
     * coupon. The goods' total and subtotal shown by setListener stay as they are.
     */
    public static void setCoupon(String name, String fullMoney, String money, String id) {
        //此优惠券是否可以使用
        if (total >= Double.parseDouble(fullMoney)) {
            // Example: with total 100, fullMoney 80 and money 10, price becomes 90.00 and
            // coupon_id becomes id; with fullMoney 120 the label reads unusable and price falls
            // back to 100.00. fullMoney and money must parse as doubles.
            textSettlementCoupon.setText(name);
            price = total - Double.parseDouble(money);
            coupon_id = id;
        } else {
            textSettlementCoupon.setText("优惠券不可用");
            price = total;
            coupon_id = "0";
        }
        // Only the pay label changes here; price is also the amount passed on after a successful
        // order.
        textSettlementPay.setText(String.format("%.2f", price));
    }

    @Override
    protected Object requestData() {
        return "sample";
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    private void postAddOrder() throws JSONException {
        JSONObject json = new JSONObject();
        // uid and token come from Share for the current activity; the token is also passed as the
        // header value in the request below.
        json.put("uid", Share.getUid(getActivity()));
        json.put("token", Share.getToken(getActivity()));
        // Types 0 and 2 send the ids as shop_id, any other type as cart_id with each row's
        // shop_num in the same order, matching how shop_id was built in the pay listener.
        if (type == 0 || type == 2) {
            json.put("shop_id", shop_id);
        } else {
            json.put("cart_id", shop_id);
            String shop_num = "";
            for (int i = 0; i < arrayListGoods.size(); i++) {
                // With quantities 2, 3 and 1 the loop yields "2,3,1"; the first value starts the
                // string, so there is no leading comma.
                shop_num = shop_num.equals("") ? "" + arrayListGoods.get(i).getShop_num() : shop_num + "," + arrayListGoods.get(i).getShop_num();
            }
            json.put("shop_num", shop_num);
        }
        json.put("address_id", address_id);
        json.put("coupon_id", coupon_id);
        json.put("note", note);
        // The reply arrives on handler with what = GET_BUY_CODE, which is the only case the handler
        // processes.
        HttpUtils.getInstance().postJsonWithHeader("https://api.example/app/order/add_order", json.toString(), ConfigNet.GET_BUY_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * 设置上一层传递过来的值
     *
     * @param name
     */
    public static SettlementFragment newInstance(String name, int type, String model) {
        // The keys type and model are the ones getSuccessView reads back.
        Bundle args = new Bundle();
        args.putString("id", name);
        args.putInt("type", type);
        args.putString("model", model);
        SettlementFragment fragment = new SettlementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("订单结算");
    }

    /**
     * 销毁对象
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound through the Unbinder kept in onCreateView.
        unbinder.unbind();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Opens whatever screen StartUtils maps to the clicked view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    /**
     * 创建时，绑定初始化对象
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder that onDestroyView
        // uses.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
