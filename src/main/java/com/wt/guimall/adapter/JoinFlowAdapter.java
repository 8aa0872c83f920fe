/*
 * Draws a vertical timeline of FlowTrace steps, each row holding a dot, a connector line and a
 * title. getItemViewType classes each row by position as first, last or middle. onBindViewHolder
 * then picks the dot image and the line's colour, background or visibility from that class and the
 * step's isaBoolean flag. All three classes inflate the same item_join_flow layout, so the type
 * only steers binding. Row clicks forward the position tag to the optional item listener.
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
import com.wt.guimall.model.FlowTrace;

import java.util.List;

public class JoinFlowAdapter extends RecyclerView.Adapter<JoinFlowAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<FlowTrace> mList;
    /**
     * Row classes returned by getItemViewType; they depend only on position, not on the data.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;

    private OnItemClickListener mOnItemClickListener;

    public JoinFlowAdapter(Context context, List<FlowTrace> list) {
        this.mOnItemClickListener = null;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_flow, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * 根据条目类型设置圆点和连线并填充数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        //首条目条件
        if (getItemViewType(position) == TYPE_TOP) {
            if (mList.get(position).isaBoolean()) {
                holder.tvDot.setImageResource(R.drawable.detail_select);
                holder.view_line1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.tvDot.setImageResource(R.drawable.detail_not);
                holder.view_line1.setBackgroundResource(R.drawable.detail_jian);
            }
        } else if (getItemViewType(position) == TYPE_BOTTOM) {  //最后一条
            // The last row has no step below it, so its line is removed from layout.
            holder.view_line1.setVisibility(View.GONE);
            if (mList.get(position).isaBoolean()) {
                holder.tvDot.setImageResource(R.drawable.detail_select);
            } else {
                holder.tvDot.setImageResource(R.drawable.detail_not);
            }
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            // Middle rows show the line, red when the step is set, otherwise in the line colour.
            holder.view_line1.setVisibility(View.VISIBLE);
            if (mList.get(position).isaBoolean()) {
                holder.tvDot.setImageResource(R.drawable.detail_select);
                holder.view_line1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.tvDot.setImageResource(R.drawable.detail_not);
                holder.view_line1.setBackgroundColor(mContext.getResources().getColor(R.color.line));
            }
        }
        holder.textFlowContent.setText(mList.get(position).getTitle());
    }

    /**
     * 获取不同的条目布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list is TYPE_TOP and keeps its line; with
        // three items the types are top, normal and bottom.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == mList.size() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDot)
        ImageView tvDot;
        @BindView(R.id.text_flow_content)
        TextView textFlowContent;
        @BindView(R.id.view_line1)
        View view_line1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The timeline has one row per FlowTrace in the list.
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the row tag is the Integer position set during binding.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
