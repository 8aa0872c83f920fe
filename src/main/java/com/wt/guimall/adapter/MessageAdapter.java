/*
 * Lists messages as item_message rows with a title, content, creation time and an unread dot, one
 * row per MessageModel. All rows share this adapter as their click listener. Each bind writes the
 * row position into the view's tag, and onClick forwards that position to the listener set by
 * setOnItemClickListener. onClick does nothing while no listener is set.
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
import com.wt.guimall.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 消息列表（MessageFragment）：标题、内容、时间；status 为 "0" 的未读消息带红点。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public MessageAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled row views move between positions, so the tag is refreshed on every bind before
        // any click can read it.
        holder.itemView.setTag(position);
        MessageModel model = mList.get(position);
        // Only a status of exactly "0" shows the dot; any other value, null included, hides it,
        // because equals is called on the constant. INVISIBLE, unlike GONE, still takes up its
        // space in the layout.
        holder.viewMessageDot.setVisibility("0".equals(model.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        holder.textMessageTitle.setText(model.getTitle());
        holder.textMessageContent.setText(model.getContent());
        // The pattern gives date and time to the minute.
        holder.textMessageTime.setText(TimeUtils.longTimeToString(model.getCreate_time(), "yyyy-MM-dd HH:mm"));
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
        @BindView(R.id.view_message_dot)
        View viewMessageDot;
        @BindView(R.id.text_message_title)
        TextView textMessageTitle;
        @BindView(R.id.text_message_content)
        TextView textMessageContent;
        @BindView(R.id.text_message_time)
        TextView textMessageTime;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the four @BindView fields from this row view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
