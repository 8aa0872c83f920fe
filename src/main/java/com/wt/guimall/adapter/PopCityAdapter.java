/*
 * Shows one line of text per MessageModel in item_city rows and reports which row was tapped. The
 * text comes from name(), which reads hot_name by default; a subclass can override it to read
 * another field. Each bind tags the row with its position. The adapter is every row's click
 * listener and hands that position to the listener from setOnItemClickListener.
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

import java.util.List;

/**
 * 地址选择弹窗（AddAddressFragment）：每行一个省、市、区或街道的名字。CityAdapter 沿用。
 */
public class PopCityAdapter extends RecyclerView.Adapter<PopCityAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Declared as List, not ArrayList, so callers may pass any list; the field holds the caller's
     * instance, not a copy.
     */
    private List<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public PopCityAdapter(Context mContext, List<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.textCityName.setText(name(mList.get(position)));
    }

    /**
     * Override point for a row's text; returning null leaves the TextView empty.
     */
    protected String name(MessageModel model) {
        return model.getHot_name();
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
        @BindView(R.id.text_city_name)
        TextView textCityName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
