/*
 * Shows search words as tappable labels, one per MessageModel in a caller-owned list. Each label
 * view sends its taps to this adapter. onClick then reads the position stored in the view tag at
 * bind time and passes it to an optional OnItemClickListener, which decides what a tap does with
 * the word.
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
import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/**
 * 首页热门搜索（MainFragment）：每格一个搜索词。SearchAdapter 沿用。
 */
public class MainHotAdapter extends RecyclerView.Adapter<MainHotAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    /**
     * This stays null until setOnItemClickListener is called. Until then, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public MainHotAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, parent, false);
        // One listener per view, attached once. Which item was tapped is recovered from the tag,
        // not fixed here.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Refreshed on every bind, because a recycled label moves to a new position and onClick
        // relies on this tag.
        holder.itemView.setTag(position);
        holder.textHotName.setText(mList.get(position).getHot_name());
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
            // The cast unboxes the Integer set in onBindViewHolder, which is the position as of
            // the latest bind.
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
