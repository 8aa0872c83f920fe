/*
 * Coupon-claim screen: it loads the user's available coupons into a list and lets the user claim
 * one. getSuccessView binds the views, builds the RecyclerView over arrayList and sends the list
 * request. Every response arrives in handler, which dispatches on msg.what. The list request fills
 * arrayList or shows the no-data layout, and the claim request opens a success dialog or a toast.
 * A click on an item's claim view stores that item's id in coupon_id before postChange reads it.
 * Closing the success dialog clears the list and requests it again.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.CouponAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.CouponModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherFragment extends BaseFragment {

    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.linear_change_tio)
    LinearLayout linearChangeTio;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the "type" argument written by newInstance, or stays null when the fragment has no
     * arguments.
     */
    private String type;
    private Dialog dialog_tips;
    /**
     * The same list instance is given to the adapter, so every addAll or clear must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private ArrayList<CouponModel> arrayList;


    private CouponAdapter adapter;
    /**
     * Starts empty and holds the id of the last clicked coupon, which postChange sends.
     */
    private String coupon_id ="";


    @Override
    protected View getSuccessView() {
        // The layout is inflated and bound here, before setListener touches any bound view.
        View view = View.inflate(getActivity(), R.layout.ui_change, null);
        ButterKnife.bind(this, view);
        // Without arguments, type keeps its null default.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        setListener();
        // isPrepared is inherited state that marks the views as ready.
        isPrepared = true;
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void setListener() {
        // linearChangeTio is hidden on every load of this screen.
        linearChangeTio.setVisibility(View.GONE);
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//设置线性布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置为垂直布局
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        // The adapter receives clickListener, so item claim clicks come back to this fragment.
        adapter = new CouponAdapter(getActivity(), arrayList, clickListener, 1);
        recyclerMessage.setAdapter(adapter);

        try {
            // The blocking dialog is shown before the request, and handler dismisses it when any
            // response arrives.
            blockDialog.show();
            postCoupons();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the claim view is handled. Its tag is read as the item's position in arrayList, so a
     * tag of 2 sends the id of arrayList.get(2).
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            /**领取**/
            case R.id.text_change_change:
                int position = (int) view.getTag();
                coupon_id = arrayList.get(position).getId();
                try {
                    blockDialog.show();
                    postChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    };

    /**
     * The argument key "type" must match the key read in getSuccessView.
     */
    public static VoucherFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        VoucherFragment fragment = new VoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    /**
     * 网络请求*/

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Dispatches on msg.what, which matches the request code passed to postJsonWithHeader, and
        // treats msg.obj as the response text.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view is gone, the bound fields may be null, so the message is dropped, and
            // the blocking dialog is not dismissed on this path.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // Dismissed before the switch, so both request types close the dialog, even when
            // parsing fails later.
            blockDialog.dismiss();
            switch (msg.what) {
                /**
                 * 优惠券列表*/
                case ConfigNet.GET_COUPON_MF_CODE:
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String info = jsonObject.getString("msg");
                            // Only code 200 counts as success. Any other code shows the no-data
                            // layout, and the msg text is not used here.
                            if (code == 200) {
                                String data = jsonObject.getString("data");
                                // A JSON null data value reads as the text "null", so
                                // {"code":200,"data":null} and an empty string both lead to the
                                // no-data layout.
                                if (!data.equals("null")&&!data.equals("")) {
                                    recyclerMessage.setVisibility(View.VISIBLE);
                                    linearNoData.setVisibility(View.GONE);
                                    ArrayList<CouponModel> newData;
                                    // gson is not declared here. The TypeToken gives Gson the
                                    // generic ArrayList<CouponModel> type, so each array element
                                    // becomes a CouponModel.
                                    newData = gson.fromJson(data, new TypeToken<ArrayList<CouponModel>>() {
                                    }.getType());
                                    // Appends rather than replaces. Repeated loads would duplicate
                                    // items unless the list is cleared first, as the dialog's
                                    // close handler does.
                                    arrayList.addAll(newData);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    recyclerMessage.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerMessage.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    break;

                // Claim result: code 200 opens the success dialog, and any other code shows the
                // server's msg text as a toast.
                case ConfigNet.GET_COUPON_LING_CODE:
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (code == 200) {
                            dialog_Success();
                        } else {
                            ToastUtil.show(info);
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
     * 刷新标题*/
    @Override
    protected void setActionBar() {
            ((ClickButtonActivity) getActivity()).textTop.setText("领券中心");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Any click routed here is passed on to StartUtils by the view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class again and keeps the Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * 获取优惠券列表*/
    private void postCoupons() throws JSONException {
        // The token is sent both in the JSON body and as the header argument of
        // postJsonWithHeader.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://gzsc.example/app/coupon/coupon_mf", jsonObject.toString(), ConfigNet.GET_COUPON_MF_CODE, Share.getToken(getActivity()), handler);

    }

    /**
     * 领取优惠券*/
    private void postChange() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        // Sends the coupon_id stored by the last click. If no click has happened, this is the
        // initial empty string.
        jsonObject.put("coupon_id", coupon_id);
        HttpUtils.getInstance().postJsonWithHeader("https://gzsc.example/app/coupon/coupon_lq", jsonObject.toString(), ConfigNet.GET_COUPON_LING_CODE, Share.getToken(getActivity()), handler);

    }



    /**
     * 领取成功*/
    private void dialog_Success() {

        // Builds the claim-success dialog from its own layout.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_change, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, and that would replace a custom view set earlier.
        dialog_tips.show();
        dialog_tips.setContentView(inflate);
        dialog_tips.setCanceledOnTouchOutside(true);
        TextView balance_coupon = inflate.findViewById(R.id.relative_balance_coupon);
        ImageView imageClose = inflate.findViewById(R.id.image_change_close);

        // Closing clears the list and notifies the adapter before requesting it again, so the
        // reloaded coupons do not append to the old ones.
        imageClose.setOnClickListener(view -> {
            dialog_tips.dismiss();
            arrayList.clear();
            adapter.notifyDataSetChanged();
            try {
                postCoupons();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The balance_coupon text leaves the screen through the activity's back handling.
        balance_coupon.setOnClickListener(view -> getActivity().onBackPressed());
    }

}
