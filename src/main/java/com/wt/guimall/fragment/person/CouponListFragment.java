/*
 * Lists the user's coupons of one type and, when opened for checkout, lets the user pick one.
 * newInstance stores type and code as arguments, and getSuccessView reads them back after binding
 * the views. setListener then builds the RecyclerView over arrayList, with clickListener handed to
 * the adapter. Each onResume clears the list and posts type with the user's token and uid; handler
 * decodes the data with Gson and appends it, or shows the no-data view. Tapping a coupon's button
 * with code "1" hands that coupon to SettlementFragment and goes back; any other code opens
 * another screen.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.CouponAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.fragment.car.SettlementFragment;
import com.wt.guimall.model.CouponModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券列表的fragment
 */

public class CouponListFragment extends BaseFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    Unbinder unbinder;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.linear_change_tio)
    LinearLayout linearChangeTio;
    private ArrayList<CouponModel> arrayList;
    private CouponAdapter adapter;
    /**
     * Read from the arguments; clickListener compares it with "1" to choose between returning a
     * coupon and opening another screen.
     */
    private String code;
    private Gson gson;
    private Dialog dialog_tips;
    private String type;


    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_change, null);
        ButterKnife.bind(this, view);
        // Without arguments, type and code both stay null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            code = getArguments().getString("code");
        }
        gson = new Gson();
        setListener();
        isPrepared = true;
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void setListener() {
        // The tip bar in this layout is always hidden on this screen.
        linearChangeTio.setVisibility(View.GONE);
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        // clickListener is a field initialiser, so it is already set at construction, before this
        // method runs.
        adapter = new CouponAdapter(getActivity(), arrayList, clickListener, 0);
        recyclerMessage.setAdapter(adapter);
    }

    public static CouponListFragment newInstance(String type, String code) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("code", code);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared on every resume, so reloading after returning from another screen
        // does not list the coupons twice.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        try {
            blockDialog.show();
            postCoupons();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * 优惠券列表请求回调
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            String json = msg.obj.toString();
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_COUPON_CODE) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String info = jsonObject.getString("msg");
                    if (code == 200) {
                        // A JSON null data reads back as the text "null", and both that and an
                        // empty string show the no-data view.
                        String str = jsonObject.getString("data");
                        if (str.equals("null") || str.equals("")) {
                            recyclerMessage.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerMessage.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            // The raw data text is decoded by Gson into a typed list, mapping each
                            // array element onto CouponModel by field name.
                            ArrayList<CouponModel> coupons = gson.fromJson(str, new TypeToken<ArrayList<CouponModel>>() {
                            }.getType());
                            // Coupons are appended, which relies on onResume having cleared the
                            // list before the request.
                            arrayList.addAll(coupons);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        recyclerMessage.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 请求用户的优惠券列表
     */
    private void postCoupons() throws JSONException {
        // Sends type instead of a page number, so each request returns that type's full list; the
        // token is also passed as a header.
        JSONObject params = new JSONObject();
        params.put("token", Share.getToken(getActivity()));
        params.put("uid", Share.getUid(getActivity()));
        params.put("type", type);
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/coupon/user_coupon", params.toString(),
                ConfigNet.GET_COUPON_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Hides the host's top bar; the cast means the host must be a ClickButtonActivity.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound again on the base class's view to keep an Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 点击监听 code为"1"时选中优惠券并返回结算页 否则跳转页面
     */
    private View.OnClickListener clickListener = view -> {
        // Only the adapter's button with this id is handled; other views that use this listener
        // are ignored.
        if (view.getId() == R.id.text_change_change) {
            // The tag on the button must hold the row's position as an Integer, which indexes into
            // arrayList.
            int position = (int) view.getTag();
            // code must be non-null here; a "1" from newInstance selects checkout mode.
            if (code.equals("1")) {
                // Passes the chosen coupon's name, max_money, money and id to SettlementFragment's
                // static setter, then goes back to that screen through onBackPressed.
                SettlementFragment.setCoupon(arrayList.get(position).getCoupon_name(), arrayList.get(position).getMax_money(),
                        arrayList.get(position).getMoney(),arrayList.get(position).getId());
                getActivity().onBackPressed();
            } else {
                // Any other code opens a screen through StartUtils instead of returning a coupon.
                StartUtils.startActivityById_model(getActivity(), 994, "", 0,"");
            }
        }
    };
}
