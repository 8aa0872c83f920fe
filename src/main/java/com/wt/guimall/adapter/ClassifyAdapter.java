/*
 * Shows first-level categories by title. The item whose status is "1" is drawn red on white, and
 * all others black3 on the line colour. Row taps reach an optional OnItemClickListener through
 * this adapter's onClick, using the position kept in the row's tag. The adapter never edits status
 * itself.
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
 * 分类页一级分类（ClassifyFragment）：名称；status 为 "1" 的一项是选中的，红字白底。
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public ClassifyAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textClassifyName.setText(model.getTitle());
        // "1".equals is null-safe, so a missing status counts as unselected.
        boolean selected = "1".equals(model.getStatus());
        // Text and background are both set on every bind, so recycled rows lose an earlier
        // highlight.
        holder.textClassifyName.setTextColor(mContext.getResources().getColor(selected ? R.color.red : R.color.black3));
        holder.textClassifyName.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.line));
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
        // With no listener, the tap does nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_name)
        TextView textClassifyName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports the tapped row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
