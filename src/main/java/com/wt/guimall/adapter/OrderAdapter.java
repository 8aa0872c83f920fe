/*
 * Shows a list of orders in a RecyclerView, one row per MessageModel. onBindViewHolder maps the
 * order's status string to a label and a set of visible action buttons, fills the row's
 * FlexboxLayout with one inflated line per entry in order_shop, and writes the order number,
 * total, item count and time. The row and each action button carry the row position as their tag.
 * Clicks on a button go to the listener given to the constructor, while clicks on the whole row go
 * through onClick to the optional OnItemClickListener.
 */
package com.wt.guimall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself so one adapter instance serves as the row click handler
 * for every created view.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    private ArrayList<MessageModel> mList;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Shared by all seven action buttons of every row; it receives the clicked button, whose tag
     * is the row position and whose id tells which action was pressed.
     */
    private View.OnClickListener clickListener;
    /**
     * 初始化
     *
     */
    public OrderAdapter(Context mContext, ArrayList<MessageModel> list, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = list;
        this.clickListener = clickListener;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Set once per created view rather than on each bind; onClick reads the position from the
        // tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        // Rewritten on every bind because a recycled row view moves between positions; onClick
        // casts it back to int.
        holder.itemView.setTag(position);
        // Status is compared as a string, and each branch sets the label and all seven button
        // visibilities, e.g. status "3" shows return and delivery and hides the other five. A
        // status outside 1 to 7 and 9, such as "8", matches no branch, so the label and buttons
        // keep whatever the recycled holder showed last.
        if(mList.get(position).getOrder_status().equals("1")){
            holder.textOrderType.setText("待付款");
            holder.textOrderCancel.setVisibility(View.VISIBLE);
            holder.textOrderPay.setVisibility(View.VISIBLE);
            holder.textOrderAgain.setVisibility(View.GONE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("2")){
            holder.textOrderType.setText("待配送");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.GONE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.VISIBLE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("3")){
            holder.textOrderType.setText("待收货");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.GONE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.VISIBLE);
            holder.textOrderDelivery.setVisibility(View.VISIBLE);

        }else if(mList.get(position).getOrder_status().equals("4")){
            holder.textOrderType.setText("订单已完成");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.VISIBLE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("5")){
            holder.textOrderType.setText("订单已取消");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.VISIBLE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("6")){
            holder.textOrderType.setText("退款中");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.VISIBLE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("7")){
            holder.textOrderType.setText("退款完成");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.VISIBLE);
            holder.textOrderComment.setVisibility(View.GONE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }else if(mList.get(position).getOrder_status().equals("9")){
            holder.textOrderType.setText("待评价");
            holder.textOrderCancel.setVisibility(View.GONE);
            holder.textOrderPay.setVisibility(View.GONE);
            holder.textOrderAgain.setVisibility(View.VISIBLE);
            holder.textOrderComment.setVisibility(View.VISIBLE);
            holder.textOrderRefund.setVisibility(View.GONE);
            holder.textOrderReturn.setVisibility(View.GONE);
            holder.textOrderDelivery.setVisibility(View.GONE);

        }

        // Cleared first because a recycled holder still contains the shop lines of the order it
        // showed before; without this the lines would pile up across binds.
        holder.typeFlexBox.removeAllViews();
        // One line per entry in order_shop, in list order; an empty list leaves the box empty.
        // Each pass inflates a fresh line view, so none are reused between binds.
        for(int i=0;i<mList.get(position).getOrder_shop().size();i++){
            View shopView = LayoutInflater.from(mContext).inflate(R.layout.item_order_second, null);
            ImageView icon = shopView.findViewById(R.id.text_order_icon);
            TextView name = shopView.findViewById(R.id.text_order_name);
            // Looked up inside shopView, so this finds the line's own price view and not the row
            // total, which the holder binds under the same id.
            TextView price = shopView.findViewById(R.id.text_order_price);
            TextView number = shopView.findViewById(R.id.text_goods_number);
            // Quantity is prefixed with X, e.g. a quantity of 3 shows X3.
            number.setText("X"+mList.get(position).getOrder_shop().get(i).getShop_numX());
            price.setText(mList.get(position).getOrder_shop().get(i).getShop_moneyX());
            name.setText(mList.get(position).getOrder_shop().get(i).getShopnameX());
            // The icon field is appended to a fixed host prefix, and the resulting address is
            // passed to Glide_Image.load together with this line's ImageView.
            Glide_Image.load(mContext,"http://shop.example"+mList.get(position).getOrder_shop().get(i).getIconX(),icon);
            holder.typeFlexBox.addView(shopView);
        }

        // Every button gets the row position as its tag so the one shared clickListener can tell
        // which order was acted on; buttons hidden by the status branch still get both tag and
        // listener.
        holder.textOrderDelivery.setTag(position);
        holder.textOrderDelivery.setOnClickListener(clickListener);
        holder.textOrderCancel.setTag(position);
        holder.textOrderCancel.setOnClickListener(clickListener);
        holder.textOrderPay.setTag(position);
        holder.textOrderPay.setOnClickListener(clickListener);
        holder.textOrderAgain.setTag(position);
        holder.textOrderAgain.setOnClickListener(clickListener);
        holder.textOrderComment.setTag(position);
        holder.textOrderComment.setOnClickListener(clickListener);
        holder.textOrderRefund.setTag(position);
        holder.textOrderRefund.setOnClickListener(clickListener);
        holder.textOrderReturn.setTag(position);
        holder.textOrderReturn.setOnClickListener(clickListener);

        holder.textOrderNumber.setText("订单编号："+mList.get(position).getOrder_id());
        holder.textOrderPrice.setText("￥"+mList.get(position).getOrder_money());
        // Counts entries in order_shop, not their quantities: two entries with quantities 3 and 1
        // show 共2件.
        holder.textPriceCount.setText("共"+mList.get(position).getOrder_shop().size()+"件");
        // order_time is passed to TimeUtils.longTimeToString with a month-day hour:minute pattern.
        holder.textOrderTime.setText("下单时间："+ TimeUtils.longTimeToString(mList.get(position).getOrder_time(),"MM-dd HH:mm"));
    }


    /**
     * 数据总数
     */
    @Override
    public int getItemCount() {
        // Read from mList on each call, so it reflects the list's current size.
        return mList.size();
    }

    /**
     * Fields are package-private so the view binder in this package can assign and clear them;
     * ButterKnife.bind in the constructor fills all thirteen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_order_number)
        TextView textOrderNumber;
        @BindView(R.id.text_order_type)
        TextView textOrderType;
        @BindView(R.id.type_flex_box)
        FlexboxLayout typeFlexBox;
        @BindView(R.id.text_order_price)
        TextView textOrderPrice;
        @BindView(R.id.text_price_count)
        TextView textPriceCount;
        @BindView(R.id.text_order_time)
        TextView textOrderTime;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off again.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked row view and the position stored in its tag.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, row clicks do nothing. The int cast relies on the position tag set
        // in onBindViewHolder before the row can be clicked.
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
}
