/*
 * Shows products as cells with picture, name and price, drawn from a caller-owned MessageModel
 * list. Each row view sends its taps to this adapter's onClick, which looks up the row's position
 * from the view tag set during bind. That position is handed to an optional OnItemClickListener.
 * Subclasses reuse all of this unchanged and differ only in which list they are given.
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
 * 分类页商品（ClassifyFragment）：图片、名称、价格。MainCareAdapter、MainGoodsAdapter、MainBaoAdapter 沿用。
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    /**
     * This stays null until setOnItemClickListener is called. A subclass or host that never sets
     * it gets cells whose taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public GoodsAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        // One listener per view, attached once at creation. The changing position travels in the
        // tag instead.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Refreshed on every bind, because recycled views move between positions and onClick reads
        // this tag.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textGoodsName.setText(model.getShopname());
        // The price shown here comes from getMoney, not from the shop_money field that
        // DetailAdapter uses.
        holder.textGoodsMoney.setText("￥" + model.getMoney());
        // The icon path is appended to a fixed host prefix by plain concatenation.
        Glide_Image.load(mContext, "http://images.example" + model.getIcon(), holder.imageGoodsIcon);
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
            // The cast unboxes the Integer stored by onBindViewHolder. With no listener set, taps
            // are ignored.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_goods_icon)
        ImageView imageGoodsIcon;
        @BindView(R.id.text_goods_name)
        TextView textGoodsName;
        @BindView(R.id.text_goods_money)
        TextView textGoodsMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
