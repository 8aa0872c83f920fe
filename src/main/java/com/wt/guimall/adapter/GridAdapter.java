/*
 * Feeds a grid view with picked image addresses plus, while there is room, one trailing "add"
 * cell. getCount and getView share one rule: the cell at index mList.size() is the add cell.
 * Picture cells carry a delete label tagged with their position. One caller-supplied listener
 * receives taps from both the add image and the delete labels, so it must tell them apart by the
 * view it receives.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 申请退货的图片格子（ReturnFragment 的 MyGridview）：已选的图片（完整地址）各带“删除”（tag 为位置），
 * 不足 max 张时最后一格是“添加”；两者都交给 clickListener。
 */
public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    /**
     * The cap on cells. Once the list reaches it, the add cell disappears.
     */
    private int max;
    /**
     * One listener shared by the add image and every delete label. The delete label's tag carries
     * the position to remove.
     */
    private View.OnClickListener clickListener;

    public GridAdapter(Context mContext, ArrayList<String> mList, int max, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.max = max;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Reserves one extra cell for "add" while below the cap. With max 3, two images give 3
        // cells, the last being "add". Three images also give 3 cells, but no "add". A longer list
        // is cut to max cells.
        return mList.size() < max ? mList.size() + 1 : max;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grida, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored in the view's tag so a recycled convertView can reuse its bound
            // fields without looking them up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // True only for the cell just past the last image, which exists only while the list is
        // below max.
        boolean add = position == mList.size();
        holder.textGridaAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.itemGridaDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemGridaImage.setImageResource(R.drawable.icon_addpic);
            // Only the add cell's image forwards taps to clickListener.
            holder.itemGridaImage.setOnClickListener(clickListener);
        } else {
            Glide_Image.load(mContext, mList.get(position), holder.itemGridaImage);
            // Cleared because convertView may have been the add cell before. Otherwise a picture
            // cell would still fire the add action.
            holder.itemGridaImage.setOnClickListener(null);
            // The position lets the shared listener know which image to delete.
            holder.itemGridaDelete.setTag(position);
            holder.itemGridaDelete.setOnClickListener(clickListener);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.item_grida_image)
        ImageView itemGridaImage;
        @BindView(R.id.item_grida_delete)
        TextView itemGridaDelete;
        @BindView(R.id.text_grida_add)
        TextView textGridaAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
