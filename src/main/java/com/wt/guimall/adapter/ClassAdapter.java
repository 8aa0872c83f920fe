/*
 * Shows second-level categories by title, marking the one whose status is "1" in red and the rest
 * in black3. Row taps pass through this adapter's onClick to an optional OnItemClickListener,
 * using the position kept in the row's tag. The adapter never changes status itself, so the
 * selection moves only when the owner edits the list and refreshes.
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
 * 分类页二级分类（ClassifyFragment，第一项是本地的“全部”）：名称；status 为 "1" 的一项是选中的，红色。
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public ClassAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on each bind, since a recycled row still carries the tag of its former position.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        holder.textClassName.setText(model.getTitle());
        // The colour is set on every bind in both branches, so a recycled row never keeps the red
        // of an earlier selected item. Any status other than "1", including null, counts as
        // unselected.
        holder.textClassName.setTextColor(mContext.getResources().getColor("1".equals(model.getStatus()) ? R.color.red : R.color.black3));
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
        // Without a listener the tap is ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_class_name)
        TextView textClassName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
