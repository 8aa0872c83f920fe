/*
 * Shows the details of one refunded order: its number, amount, refund reason, explanation and
 * time, plus a one-row list of the order's goods. newInstance stores the order as a JSON string in
 * the arguments. getSuccessView parses that string into orderModel and fills the text views, and
 * then setListener builds the list from the same model. Tapping the row opens a screen for the
 * first goods entry.
 */
package com.wt.guimall.fragment.person;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.RefundAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 退款商品的详情
 */

public class RefundDetailFragment extends BaseFragment {

    private ArrayList<MessageModel> arrayList;
    private RefundAdapter adapter;
    /**
     * JSON form of a MessageModel, read from the "order_number" argument that newInstance sets.
     */
    private String orderJson;
    MessageModel orderModel;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.text_refund_number)
    TextView textRefundNumber;
    @BindView(R.id.text_refund_refuse)
    TextView textRefundRefuse;
    @BindView(R.id.text_refund_price)
    TextView textRefundPrice;
    @BindView(R.id.text_shuo)
    TextView textShuo;
    @BindView(R.id.text_refund_time)
    TextView textRefundTime;
    Unbinder unbinder;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_refund_detail, null);
        ButterKnife.bind(this, view);
        // The text views below rely on orderJson, and only newInstance places it in the arguments.
        if (getArguments() != null) {
            orderJson = getArguments().getString("order_number");
        }
        // Parsed before setListener runs, because the list row is built from orderModel's goods.
        orderModel = gson.fromJson(orderJson, MessageModel.class);
        textRefundNumber.setText("订单编号："+orderModel.getOrder_id());
        textRefundPrice.setText("￥"+orderModel.getOrder_money());
        textRefundRefuse.setText(orderModel.getCause());
        textShuo.setText(orderModel.getCause_content());
        // The time is formatted as yyyy-MM-dd HH-mm, with a dash rather than a colon between hour
        // and minute.
        textRefundTime.setText(TimeUtils.longTimeToString(orderModel.getCause_time(),"yyyy-MM-dd HH-mm"));
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        adapter = new RefundAdapter(getActivity(), arrayList);
        recyclerMessage.setAdapter(adapter);

        // The list holds a single wrapper row whose only content is the order's goods list.
        MessageModel model = new MessageModel();
        model.setOrder_shop(orderModel.getOrder_shop());
        arrayList.add(model);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((view, position) -> {
            // With one row, position is always 0; the click passes 995 and the id of that row's
            // first goods entry to StartUtils.
            StartUtils.startActivityByIds(getActivity(), 995,arrayList.get(position).getOrder_shop().get(0).getShop_idX());
        });
    }

    @Override
    protected void loadData() {
        if (isPrepared) {
            if (isVisible) {
            }
        }
    }

    /**
     * Stores the whole order JSON under the key "order_number", which getSuccessView reads back.
     */
    public static RefundDetailFragment newInstance(String orderJson) {
        Bundle args = new Bundle();
        args.putString("order_number", orderJson);
        RefundDetailFragment fragment = new RefundDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("订单详情");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from this bind is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
