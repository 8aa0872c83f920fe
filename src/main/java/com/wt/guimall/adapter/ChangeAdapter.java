/*
 * Shows coupons that can be exchanged for points in a RecyclerView, one item_change row per
 * CouponModel. onCreateViewHolder inflates a row and makes the adapter itself that row's click
 * handler, and onBindViewHolder tags the row and its exchange button with the position before
 * filling the texts. Row clicks reach onClick, which reads the position back from the tag and
 * forwards it to the listener set by setOnItemClickListener. Clicks on an affordable coupon's
 * exchange button go straight to the listener given to the constructor, which can read the same
 * position tag.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.model.CouponModel;
import com.wt.guimall.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 优惠券更换
 */

public class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    /**
     * The caller's list itself is kept, not a copy, so getItemCount and onBindViewHolder see the
     * caller's later changes once the adapter is notified.
     */
    private ArrayList<CouponModel> mList;

    /**
     * Stays null until setOnItemClickListener is called; until then onClick drops row clicks.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Receives clicks on the exchange button only, and only for coupons the user has enough points
     * for.
     */
    private View.OnClickListener clickListener;

    public ChangeAdapter(Context mContext, ArrayList<CouponModel> mList,View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener=clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_change, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The adapter is one shared listener for all rows, so the clicked position is not known
        // here and is read later from the tag.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Reset on every bind because a recycled row moves to a new position; onClick casts this
        // tag back to int.
        viewHolder.itemView.setTag(i);
        CouponModel model = mList.get(i);

        // A coupon whose price in points exceeds getScore1() cannot be exchanged, so the button is
        // greyed and loses its click listener; a recycled row gets both back in the else branch.
        if (model.getScore() > model.getScore1()) {
            viewHolder.textChangeChange.setBackgroundResource(R.drawable.btn_line_side_circle);
            viewHolder.textChangeChange.setText("积分不足");
            viewHolder.textChangeChange.setTextColor(mContext.getResources().getColor(R.color.grey_hint));
            viewHolder.textChangeChange.setOnClickListener(null);
            viewHolder.textChangeChange.setClickable(false);
        }else {
            viewHolder.textChangeChange.setBackgroundResource(R.color.red);
            viewHolder.textChangeChange.setText("立即兑换");
            viewHolder.textChangeChange.setTextColor(mContext.getResources().getColor(R.color.white));
            // The tag lets the constructor's listener find which coupon was chosen; the disabled
            // branch sets no tag because the button has no listener there.
            viewHolder.textChangeChange.setTag(i);
            viewHolder.textChangeChange.setOnClickListener(clickListener);
        }
        // With getMax_money() of 100 the line reads "满100可用".
        viewHolder.textChangeContent.setText("满" + model.getMax_money() + "可用");
        viewHolder.textChangeName.setText(model.getCoupon_name());
        // With getScore() of 50 the line reads "50积分".
        viewHolder.textChangeIntegral.setText(model.getScore() + "积分");
        viewHolder.textChangePrice.setText(model.getMoney());
        // getEnd_time() is formatted by TimeUtils with the date-only pattern, so no time of day is
        // shown.
        viewHolder.textChangeTime.setText(TimeUtils.longTimeToString(model.getEnd_time(), "yyyy-MM-dd"));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        // Without this check a row click before setOnItemClickListener would throw a
        // NullPointerException.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    /**
     * Holds one row's views; only price, content, name, time, points and the exchange button are
     * written by onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_change_price)
        TextView textChangePrice;
        @BindView(R.id.text_change_content)
        TextView textChangeContent;
        @BindView(R.id.linear_change_left)
        LinearLayout linearChangeLeft;
        @BindView(R.id.text_change_name)
        TextView textChangeName;
        @BindView(R.id.text_change_time)
        TextView textChangeTime;
        @BindView(R.id.text_change_integral)
        TextView textChangeIntegral;
        @BindView(R.id.text_change_change)
        TextView textChangeChange;
        @BindView(R.id.text_change_use)
        TextView textChangeUse;
        @BindView(R.id.image_change_type)
        ImageView imageChangeType;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through ChangeAdapter$ViewHolder$$ViewBinder,
            // so every bound id has to exist in item_change.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the value stored in the row's tag at its last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
