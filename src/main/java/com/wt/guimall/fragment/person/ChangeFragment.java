/*
 * Lists coupons that can be exchanged for points and lets the user redeem one. Each onResume
 * empties the shared list, shows the blocking dialog and posts the token and uid to the coupon
 * endpoint. The handler parses the result array with Gson, stamps the current score on every item
 * and appends the items to the list the adapter displays. Tapping a row's exchange button reads
 * the row position from the view tag and posts that coupon id; a 200 reply opens a success dialog
 * whose close icon clears and reloads the list. Both replies come through one handler and are told
 * apart by msg.what.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.ChangeAdapter;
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

/**
 * 积分兑换
 */

public class ChangeFragment extends BaseFragment {

    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.text_change_score)
    TextView textChangeScore;
    Unbinder unbinder;
    private Gson gson;
    /**
     * Shared with the adapter by reference, so it is changed in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private ArrayList<CouponModel> arrayList;
    private ChangeAdapter adapter;
    /**
     * Holds the latest success dialog so its click handlers can dismiss it.
     */
    private Dialog dialog_tips;
    /**
     * position and coupon_id keep the row picked last, which postChange reads.
     */
    private int position;
    private String coupon_id;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_change, null);
        ButterKnife.bind(this, view);
        gson = new Gson();
        setListener();
        isPrepared = true;
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        adapter = new ChangeAdapter(getActivity(), arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler appends with addAll, so clearing first stops a second resume from listing
        // every coupon twice.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        blockDialog.show();
        try {
            postCoupons();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postCoupons() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        // The reply is delivered to handler tagged with GET_INTEGRAL_CHANGE_CODE.
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/coupon/coupon", jsonObject.toString(), ConfigNet.GET_INTEGRAL_CHANGE_CODE, Share.getToken(getActivity()), handler);
    }

    private void postChange() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        // coupon_id must already have been set by the click listener before this runs.
        jsonObject.put("coupon_id", coupon_id);
        HttpUtils.getInstance().postJsonWithHeader("https://api.mall.example/app/coupon/coupon_dh", jsonObject.toString(), ConfigNet.GET_COUPON_CHANGE_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            String obj = msg.obj.toString();
            // Dismissed for both reply types, including redemption replies.
            blockDialog.dismiss();
            switch (msg.what){
                case ConfigNet.GET_INTEGRAL_CHANGE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String result = data.getString("result");
                            JSONObject score = data.getJSONObject("score");
                            int score1 = score.getInt("score");
                            // An empty or JSON null result shows the no-data panel instead of the
                            // list; the score label below is still updated.
                            if (result.equals("null") || result.equals("")) {
                                recyclerMessage.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            } else {
                                recyclerMessage.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                // Gson reads the result text as a JSON array of CouponModel.
                                ArrayList<CouponModel> list = gson.fromJson(result, new TypeToken<ArrayList<CouponModel>>() {
                                }.getType());
                                // Every item gets the same score, so each row can read the user's
                                // current points; for example, a score of 500 and three coupons
                                // gives three items with score1 500.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setScore1(score1);
                                }
                                arrayList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            // Shown as 当前积分 followed by the number, for example 当前积分500.
                            textChangeScore.setText("当前积分" + score1);
                        } else {
                            // Any non-200 code also shows the no-data panel, with no toast.
                            recyclerMessage.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_COUPON_CHANGE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (code == 200) {
                            // On success the dialog opens and the server message is toasted as
                            // well; on failure only the message is shown.
                            dialog_Success();
                            ToastUtil.show(info);
                        }else{
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        if (isPrepared) {
            boolean isVisible = this.isVisible;
        }
    }

    /**
     * Clicks from adapter rows arrive here; only the exchange button id is handled and other ids
     * are ignored.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.text_change_change:
                //点击兑换
                position = (int) view.getTag();
                coupon_id = arrayList.get(position).getId();
                try {
                    postChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    };

    private void dialog_Success() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_tips.show();
        dialog_tips.setContentView(view);
        // Tapping outside only closes the dialog; only the close icon below reloads the list.
        dialog_tips.setCanceledOnTouchOutside(true);
        TextView relativeCoupon = view.findViewById(R.id.relative_balance_coupon);
        ImageView imageView = view.findViewById(R.id.image_change_close);
        imageView.setOnClickListener(v -> {
            dialog_tips.dismiss();
            // Cleared before fetching again, for the same reason as in onResume, so the list and
            // score are rebuilt from the next reply.
            arrayList.clear();
            adapter.notifyDataSetChanged();
            try {
                postCoupons();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        relativeCoupon.setOnClickListener(v -> {
            dialog_tips.dismiss();
            // Opens the screen mapped to relative_balance_coupon, the same id used by
            // BalanceFragment's coupon row.
            StartUtils.startActivityById(getActivity(), v.getId());
        });
    }

    /**
     * Requires a ClickButtonActivity host; only its title text is set.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("积分兑换");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }
}
