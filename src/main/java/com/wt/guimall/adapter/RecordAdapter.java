/*
 * Lists transaction records, one item_record row per MessageModel, showing the title, creation
 * time and money. Unlike the other list adapters here, it sets no click listener and writes no
 * position tag, so its rows are for display only.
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
 * 交易记录（RecordFragment）：名目、时间、金额。
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself; getItemCount reads its size on each call, so new entries appear
     * only after this adapter is notified.
     */
    private ArrayList<MessageModel> mList;

    public RecordAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageModel model = mList.get(position);
        holder.textRecordTitle.setText(model.getTitle());
        holder.textRecordTime.setText(TimeUtils.longTimeToString(model.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // Money is shown exactly as the model holds it, with no currency sign, unlike the sale
        // rows.
        holder.textRecordMoney.setText(model.getMoney());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_record_title)
        TextView textRecordTitle;
        @BindView(R.id.text_record_time)
        TextView textRecordTime;
        @BindView(R.id.text_record_money)
        TextView textRecordMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
