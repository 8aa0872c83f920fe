/*
 * Shows articles as item_strategy rows with an icon, title and creation date, one row per
 * MessageModel. All rows share this adapter as their click listener. The position tag written on
 * each bind lets onClick tell the listener which row was tapped. The icon URL is the model's icon
 * path prefixed with a fixed host, as in the sale rows.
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
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 资讯列表（StrategyFragment）：图片、标题、发布日期。
 */
public class StrategyAdapter extends RecyclerView.Adapter<StrategyAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    /**
     * Stays null until set, and clicks before that are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public StrategyAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strategy, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag must be written on every bind, or a recycled view would report the position it
        // had before.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textStrategyTitle.setText(model.getTitle());
        // Only the date is shown here, while the message list formats the same field to the
        // minute.
        holder.textStrategyTime.setText(TimeUtils.longTimeToString(model.getCreate_time(), "yyyy-MM-dd"));
        Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.imageStrategyIcon);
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
            // The tag is the Integer written by onBindViewHolder, and the cast unboxes it to the
            // row position.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_strategy_icon)
        ImageView imageStrategyIcon;
        @BindView(R.id.text_strategy_title)
        TextView textStrategyTitle;
        @BindView(R.id.text_strategy_time)
        TextView textStrategyTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
