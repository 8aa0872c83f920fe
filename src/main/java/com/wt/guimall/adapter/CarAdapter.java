/*
 * Shows cart items as rows with a check box, icon, name, price, quantity and plus/minus buttons.
 * Check state is kept in mSelectedPositions, keyed by adapter position rather than stored in the
 * models, and getSelectedItem turns it into the ids of checked rows. Plus and minus taps write the
 * new quantity straight into the shared MessageModel list. Every check or quantity change ends by
 * calling the static CarFragment.count().
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.fragment.car.CarFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<MessageModel> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private View.OnClickListener clickListener;
    /**
     * Positions never put here read as false, so a new adapter starts with nothing checked. The
     * keys are positions, not item ids.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    public CarAdapter(Context mContext, ArrayList<MessageModel> mList,View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener=clickListener;
    }

    @Override
    public CarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        CarAdapter.ViewHolder vh = new CarAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }


    /**
     * Only records the state; the check box on screen changes when that row is bound again.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.itemView.setTag(position);
        // The second setFlags replaces the underline flag; strike-through and anti-alias stay on.
        holder.textCarYuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.textCarYuan.getPaint().setAntiAlias(true);//抗锯齿
        holder.textCarYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        // Restores the box from the map because a recycled holder's CheckBox still shows the state
        // of its previous row.
        holder.imageSelect.setChecked(isItemChecked(position));// 单选框是否选中
        // The CheckBox toggles itself on click; flipping the stored value keeps the map in step
        // with it before count() runs.
        holder.imageSelect.setOnClickListener(v -> {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);

                    } else {
                        setItemChecked(position, true);
                    }
                    CarFragment.count();
                }
        );
        holder.textCarName.setText(mList.get(position).getShopname());
        holder.textCarPrice.setText(mList.get(position).getMoney());
        holder.textCarNum.setText(""+(mList.get(position).getShop_num()));
        // The icon path from the model is appended to a fixed host string to form the address
        // Glide loads.
        Glide_Image.load(mContext,"http://mall-api.example"+mList.get(position).getIcon(),holder.imageCarIcon);


        holder.imageCarJia.setTag(position);
        holder.imageCarJia.setOnClickListener(v -> {
            // The quantity changes only in memory (not on the server); the totals are recounted.
            mList.get(position).setShop_num(mList.get(position).getShop_num() + 1);
            holder.textCarNum.setText("" + (mList.get(position).getShop_num()));
            CarFragment.count();
        });
        holder.imageCarJian.setTag(position);
        holder.imageCarJian.setOnClickListener(v -> {
            // At a quantity of 1 the minus tap does nothing, so this button never takes the count
            // below 1. From 3 it drops to 2, and then the label and count() are updated.
            if (mList.get(position).getShop_num() == 1) {

            } else {
                mList.get(position).setShop_num(mList.get(position).getShop_num() - 1);
                holder.textCarNum.setText("" + (mList.get(position).getShop_num()));
                CarFragment.count();
            }
        });
    }

    /**
     * Walks positions 0 to size-1 in order, so the ids come back in list order. For example, with
     * rows 0 and 2 checked in a three-row list, it returns the ids of rows 0 and 2. Map entries
     * past the list's end are never read.
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selection = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                selection.add(mList.get(i).getId());
            }
        }
        return selection;
    }

    /**
     * Clears only the stored state; the check boxes keep their look until their rows are bound
     * again.
     */
    public void clearChecked() {
        mSelectedPositions.clear();
    }

    /**
     * SparseBooleanArray.get returns false for any key that was never put.
     */
    public boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Row taps are dropped when no listener is set. Otherwise the listener receives the
        // Integer position tag set in onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_select)
        CheckBox imageSelect;
        @BindView(R.id.image_car_icon)
        ImageView imageCarIcon;
        @BindView(R.id.text_car_name)
        TextView textCarName;
        @BindView(R.id.text_car_price)
        TextView textCarPrice;
        @BindView(R.id.text_car_yuan)
        TextView textCarYuan;
        @BindView(R.id.text_car_conent)
        TextView textCarConent;
        @BindView(R.id.image_car_jian)
        ImageView imageCarJian;
        @BindView(R.id.text_car_num)
        TextView textCarNum;
        @BindView(R.id.image_car_jia)
        ImageView imageCarJia;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills all nine fields once per holder, before the first
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
