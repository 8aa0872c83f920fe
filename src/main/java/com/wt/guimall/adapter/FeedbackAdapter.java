/*
 * Lays out feedback types as labels and highlights the one whose status marks it as chosen. The
 * host supplies the CouponModel list and an optional click listener. A tapped label reports its
 * position through the tag stored at bind time. The highlight comes from the data alone, so after
 * changing status values the host must notify the adapter to repaint.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.model.CouponModel;

import java.util.ArrayList;

/**
 * 反馈类型（FeedbackFragment，三列）：名称；status 为 "1" 的一项是选中的，红底白字。
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<CouponModel> mList;
    /**
     * This stays null until setOnItemClickListener is called. Until then, taps on labels do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public FeedbackAdapter(Context mContext, ArrayList<CouponModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        CouponModel model = mList.get(position);
        holder.textHotName.setText(model.getTitle());
        // Only the exact string "1" counts as selected. A null status or any other value is
        // treated as unselected, because "1".equals accepts null.
        boolean selected = "1".equals(model.getStatus());
        // Both the text and the background colour are set in either branch. This way a recycled
        // label never keeps the highlight of the item it showed before.
        holder.textHotName.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.black3));
        holder.textHotName.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.red : R.color.line));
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
            // The cast unboxes the position stored by onBindViewHolder, which is the position as
            // of the latest bind.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_hot_name)
        TextView textHotName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
