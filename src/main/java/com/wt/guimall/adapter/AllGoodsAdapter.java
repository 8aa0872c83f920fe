/*
 * Lists goods with image, name, monthly sales and price. Whole-row taps and cart-button taps take
 * separate routes. A row tap goes through this adapter's onClick to an optional
 * OnItemClickListener, while the cart view uses the listener passed to the constructor. Both find
 * the row from the position stored as the view's tag.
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
 * 商品列表（AllGoodsFragment）：图片、名称、月销、价格；购物车按钮带位置交给 clickListener。
 */
public class AllGoodsAdapter extends RecyclerView.Adapter<AllGoodsAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;
    private View.OnClickListener clickListener;

    public AllGoodsAdapter(Context mContext, ArrayList<MessageModel> mList, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_goods, parent, false);
        // The adapter itself is the one listener for every row; the row is identified later from
        // its tag, not from the holder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Retagged on every bind so a recycled row reports its new position.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textAllName.setText(model.getShopname());
        // Values are inserted as the model gives them: a yx of 12 shows "月销12件", and a money of
        // 9.9 shows "￥9.9".
        holder.textAllYue.setText("月销" + model.getYx() + "件");
        holder.textAllPrice.setText("￥" + model.getMoney());
        // Icons are relative paths joined to a fixed host prefix.
        Glide_Image.load(mContext, "http://images.example" + model.getIcon(), holder.imageAllIcon);
        holder.imageGoodsCar.setTag(position);
        holder.imageGoodsCar.setOnClickListener(clickListener);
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
        // With no listener set, row taps do nothing.
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag that onBindViewHolder set.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_all_icon)
        ImageView imageAllIcon;
        @BindView(R.id.text_all_name)
        TextView textAllName;
        @BindView(R.id.text_all_yue)
        TextView textAllYue;
        @BindView(R.id.text_all_price)
        TextView textAllPrice;
        @BindView(R.id.image_goods_car)
        TextView imageGoodsCar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for whole-row taps, given the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
