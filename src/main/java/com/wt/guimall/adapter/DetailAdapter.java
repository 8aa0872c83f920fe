/*
 * Shows the goods of an order as rows with picture, name, price and quantity, read from a
 * caller-owned list of MessageModel. onCreateViewHolder inflates a row and routes its clicks to
 * this adapter, onBindViewHolder fills it and stores the row's position in its tag, and onClick
 * reads that tag back for the registered OnItemClickListener. The price text comes from the
 * overridable price hook, so a subclass can change that one figure and keep the rest of the row.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 订单详情的商品（OrderDetailFragment）：图片、名称、单价、数量。OrderSecondAdapter、OrderReturnAdapter 沿用。
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list appear once
     * the adapter is notified.
     */
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public DetailAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_second, parent, false);
        // The listener is attached once per row view. The position travels in the tag instead,
        // because a recycled view is rebound to other positions.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This must be refreshed on every bind, since onClick depends on it. For example, a view
        // first bound at 3 and then recycled to 7 reports 7.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textOrderName.setText(model.getShopname());
        // The currency sign is prefixed to whatever price returns. A subclass override changes
        // only this figure.
        holder.textOrderPrice.setText("￥" + price(model));
        // The count is joined to a literal "X", so a count of 2 shows "X2".
        holder.textGoodsNumber.setText("X" + model.getShop_num());
        // The icon is a path joined by plain concatenation to a fixed host prefix.
        Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.textOrderIcon);
    }

    /**
     * Hook for the price text. Here it returns shop_money unchanged, and a subclass can override
     * it to show another amount.
     */
    protected String price(MessageModel model) {
        return model.getShop_money();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored in onBindViewHolder, and the cast unboxes it. With no
            // listener registered, taps are dropped.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_order_icon)
        ImageView textOrderIcon;
        @BindView(R.id.text_order_name)
        TextView textOrderName;
        @BindView(R.id.text_order_price)
        TextView textOrderPrice;
        @BindView(R.id.text_goods_number)
        TextView textGoodsNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
