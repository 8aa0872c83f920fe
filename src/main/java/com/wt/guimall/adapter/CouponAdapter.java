/*
 * Shows coupons in a RecyclerView in one of two modes fixed by the constructor's type: 0 lists the
 * user's own coupons with a status stamp, and any other value lists coupons that can still be
 * claimed. onCreateViewHolder inflates item_change and makes the adapter itself the click listener
 * of each row. onBindViewHolder tags the row with its position and fills it from the CouponModel
 * at that position. A row click reaches onClick, which forwards the tagged position to the
 * optional item listener, while each row's action button goes to the listener given in the
 * constructor, with the position as its tag.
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

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<CouponModel> mList;
    /**
     * Stays null until setOnItemClickListener is called; until then row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Receives clicks on each row's action button; the button's tag holds the row position.
     */
    private View.OnClickListener clickListener;
    /**
     * 0 selects the own-coupon mode; every other value selects the claim list.
     */
    private int type;

    public CouponAdapter(Context context, ArrayList<CouponModel> list, View.OnClickListener clickListener, int type) {
        this.mContext = context;
        this.mList = list;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener serves every row; the row's position comes from the tag written in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // onClick reads this tag; rebinding overwrites it, so a recycled row reports its current
        // position.
        holder.itemView.setTag(position);
        final CouponModel model = mList.get(position);
        if (type== 0) { //我的优惠券
            holder.textChangeChange.setText("去使用");
            // Status "0" shows the button on an orange ticket, "3" and "1" hide it and show the
            // coupon_overdue or coupon_use image on a grey ticket. Any other status leaves the
            // button, image and background as the holder last had them.
            if (model.getStatus().equals("0")) {
                holder.textChangeChange.setVisibility(View.VISIBLE);
                holder.imageChangeType.setVisibility(View.GONE);
                holder.linearChangeLeft.setBackgroundResource(R.drawable.coupon_orange);
            } else if (model.getStatus().equals("3")) {
                holder.textChangeChange.setVisibility(View.GONE);
                holder.imageChangeType.setVisibility(View.VISIBLE);
                holder.imageChangeType.setImageResource(R.drawable.coupon_overdue);
                holder.linearChangeLeft.setBackgroundResource(R.drawable.coupon_grey);
            } else if (model.getStatus().equals("1")) {
                holder.textChangeChange.setVisibility(View.GONE);
                holder.imageChangeType.setVisibility(View.VISIBLE);
                holder.imageChangeType.setImageResource(R.drawable.coupon_use);
                holder.linearChangeLeft.setBackgroundResource(R.drawable.coupon_grey);
            }
        } else { // 优惠券活动列表,显示马上领取
            holder.textChangeChange.setText("马上领券");
            // In the claim list, a claimed coupon hides the button and shows the "use" label; the
            // else branch hides that label again, so a recycled holder does not keep it.
            if (model.getYdh() == 1) {  // 1 已经领取
                holder.textChangeChange.setVisibility(View.GONE);
                holder.textChangeUse.setVisibility(View.VISIBLE);
            }else {
                holder.textChangeUse.setVisibility(View.GONE);
                holder.textChangeChange.setVisibility(View.VISIBLE);
                holder.imageChangeType.setVisibility(View.GONE);
                holder.linearChangeLeft.setBackgroundResource(R.drawable.coupon_orange);
            }
        }
        // Built by concatenation: a max money of 100 gives "满100可用", and a score of 50 gives
        // "50积分".
        holder.textChangeContent.setText("满" + model.getMax_money() + "可用");
        holder.textChangeName.setText(model.getCoupon_name());
        holder.textChangeIntegral.setText(model.getScore() + "积分");
        holder.textChangePrice.setText(model.getMoney());
        // The end time goes through TimeUtils with the pattern yyyy-MM-dd.
        holder.textChangeTime.setText(TimeUtils.longTimeToString(model.getEnd_time(),"yyyy-MM-dd"));
        holder.textChangeChange.setTag(position);  // 按钮记录所在位置
        // Set again on every bind; the shared listener tells rows apart only by the tag set just
        // above.
        holder.textChangeChange.setOnClickListener(clickListener);
        // The points label is filled and then hidden in both modes; INVISIBLE keeps its space in
        // the row layout.
        holder.textChangeIntegral.setVisibility(View.INVISIBLE);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so they are set
     * before any bind call uses them.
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
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Casting the tag to int assumes it is the Integer set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
}
