/*
 * Lists favourited items in a RecyclerView, each row showing a name, price, monthly sales, an
 * icon, a selection checkbox and an add button. Which rows are checked is kept in
 * mSelectedPositions keyed by position, not by item; checkbox clicks toggle it and getSelectedItem
 * turns it into the ids of the checked rows. Row clicks go through onClick and the position tag to
 * the OnItemClickListener, while add-button clicks go to the listener passed to the constructor
 * with the same tag. Because the flags follow positions, removing or reordering items leaves each
 * flag on its old position.
 */
package com.wt.guimall.adapter;

import android.content.Context;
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
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 *
 *
 * 收藏
 */

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;

    /**
     * The caller's list is kept as given, and both binding and getSelectedItem index into it by
     * position.
     */
    private ArrayList<MessageModel> mList;

    private OnItemClickListener mOnItemClickListener = null;

    private View.OnClickListener clickListener;

    public CollectionAdapter(Context mContext, ArrayList<MessageModel> mList,View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener=clickListener;
    }

    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collection, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The adapter serves as the single click listener for every row and tells rows apart by
        // their tag.
        v.setOnClickListener(this);
        return vh;
    }

    /**
     * Positions never set read as false, so every row starts unchecked.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    /**
     * Stores the flag only; the checkbox on screen changes at the next bind of that position.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position,isChecked);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        viewHolder.itemView.setTag(i);
        // A type of "0" hides the checkbox, and any other value shows it.
        if (mList.get(i).getType().equals("0")){
            viewHolder.imageSelect.setVisibility(View.GONE);
        }else {
            viewHolder.imageSelect.setVisibility(View.VISIBLE);
        }
        viewHolder.textCollectionName.setText(mList.get(i).getShopname());
        viewHolder.textCollectionPrice.setText(mList.get(i).getMoney());
        // With getYx() of 12 the line reads "月销12件".
        viewHolder.textCollectionYue.setText("月销" + mList.get(i).getYx() + "件");
        // The icon field holds a path that is appended to a fixed image host before Glide_Image
        // loads it.
        Glide_Image.load(mContext, "http://images.example" +  mList.get(i).getIcon(),viewHolder.imageCollectionIcon);

        // Restores the stored flag because a recycled checkbox still shows the state of the row it
        // last showed.
        viewHolder.imageSelect.setChecked(isItemChecked(i));
        // The lambda captures i from this bind; rebinding the row replaces it, so a click always
        // flips the flag of the row's current position.
        viewHolder.imageSelect.setOnClickListener(view -> {
            if (isItemChecked(i)){
                setItemChecked(i,false);
            }else{
                setItemChecked(i,true);
            }

        });
        // The constructor's listener reads this tag to learn which item's add button was pressed.
        viewHolder.imageCollectionAdd.setTag(i);
        viewHolder.imageCollectionAdd.setOnClickListener(clickListener);
    }


    // 获取选中项的id
    public ArrayList<String> getSelectedItem() {
        // Walks positions 0 to size minus 1, so ids come out in list order; no checked rows, or an
        // empty list, gives an empty result.
        ArrayList<String> selection = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                selection.add(mList.get(i).getId());
            }
        }
        return selection;
    }

    public ArrayList<String> getSelectedName() {
        ArrayList<String> selectionName = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
            }
        }
        return selectionName;
    }

    public boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for keys never stored.
        return mSelectedPositions.get(position);
    }


    public void setOnItemClickListener(CollectionAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        // Without this check a row click made before setOnItemClickListener would throw a
        // NullPointerException.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared as CheckBox, which is why onBindViewHolder can call setChecked on it.
         */
        @BindView(R.id.image_select)
        CheckBox imageSelect;
        @BindView(R.id.image_collection_icon)
        ImageView imageCollectionIcon;
        @BindView(R.id.text_collection_name)
        TextView textCollectionName;
        @BindView(R.id.text_collection_price)
        TextView textCollectionPrice;
        @BindView(R.id.text_collection_yue)
        TextView textCollectionYue;
        @BindView(R.id.image_collection_add)
        ImageView imageCollectionAdd;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CollectionAdapter$ViewHolder$$ViewBinder;
            // item_collection must contain every bound id.
            ButterKnife.bind(this, view);
        }
    }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
}
