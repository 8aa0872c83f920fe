/*
 * Shows refund orders, one item_refund row per MessageModel. Inside each row it builds one
 * item_order_second view per entry of that order's order_shop list. Goods views are not recycled:
 * each bind clears the row's container and inflates them again. The row position is written to the
 * row's tag on bind and passed to the listener set by setOnItemClickListener when the row is
 * clicked.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 退款详情的商品（RefundDetailFragment）：每行是一个订单，列出它 order_shop 里的每件商品（图片、名称、单价、数量）。
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public RefundAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // A recycled row still holds the goods of the order it showed before, so the container is
        // cleared first. For example, an order with 2 goods bound into a row that had 3 then shows
        // 2, not 5.
        holder.linearRefundGoods.removeAllViews();
        // An order whose order_shop list is empty gives a row with no goods views.
        for (MessageModel.OrderShopBean shop : mList.get(position).getOrder_shop()) {
            // Inflated against the container with attachToRoot false, so the layout params suit
            // the LinearLayout, and added explicitly below. The price gets a yuan sign and the
            // quantity an X prefix, so a quantity of 3 reads "X3".
            View shopView = LayoutInflater.from(mContext).inflate(R.layout.item_order_second, holder.linearRefundGoods, false);
            ((TextView) shopView.findViewById(R.id.text_order_name)).setText(shop.getShopnameX());
            ((TextView) shopView.findViewById(R.id.text_order_price)).setText("￥" + shop.getShop_moneyX());
            ((TextView) shopView.findViewById(R.id.text_goods_number)).setText("X" + shop.getShop_numX());
            Glide_Image.load(mContext, "http://shop.example" + shop.getIconX(), shopView.findViewById(R.id.text_order_icon));
            holder.linearRefundGoods.addView(shopView);
        }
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
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_refund_goods)
        LinearLayout linearRefundGoods;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
