/*
 * Shows MessageModel items as item_main_sale rows with an icon, a name and a price.
 * onCreateViewHolder makes the adapter itself the click listener of every row. onBindViewHolder
 * stores the row's position as the view tag, so onClick can read that tag and pass the position to
 * the one listener set by setOnItemClickListener. The list field is the caller's own list, not a
 * copy.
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
 * 首页横排和三列商品（MainFragment）与详情页推荐（DetailFragment）：图片、名称、价格。MealAdapter 沿用。
 */
public class MainSaleAdapter extends RecyclerView.Adapter<MainSaleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    /**
     * Null until setOnItemClickListener is called; while it is null, clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public MainSaleAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sale, parent, false);
        // One listener, this adapter, serves every row; which row was clicked comes from the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on each bind because recycled views move to new positions; onClick
        // casts it back to int, so a row bound at position 3 reports 3.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textSaleName.setText(model.getShopname());
        // Money is shown as the model holds it, with a yuan sign in front, e.g. "12.50" becomes
        // "￥12.50".
        holder.textSalePrice.setText("￥" + model.getMoney());
        // The icon field holds a path that is appended to a fixed host to form the image URL.
        Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.imageSaleIcon);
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
        @BindView(R.id.image_sale_icon)
        ImageView imageSaleIcon;
        @BindView(R.id.text_sale_name)
        TextView textSaleName;
        @BindView(R.id.text_sale_price)
        TextView textSalePrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
