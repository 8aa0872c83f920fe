/*
 * Shows categories as icon and title cells from a caller-owned MainClassModel list. Each cell's
 * image comes either from a bundled drawable or from a network path. A tapped cell reports its
 * position, read from the tag set at bind time, to an optional OnItemClickListener.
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
import com.wt.guimall.model.MainClassModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 首页分类（MainFragment）：图标和名称；本地的“全部分类”一格用自带的图片。
 */
public class MainClassAdapter extends RecyclerView.Adapter<MainClassAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<MainClassModel> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public MainClassAdapter(Context mContext, ArrayList<MainClassModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_class, parent, false);
        // Attached once per cell view. The current position travels in the tag, which is refreshed
        // on each bind.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        MainClassModel model = mList.get(position);
        holder.textMainClass.setText(model.getTitle());
        // A non-zero img is taken as a drawable resource id shipped with the app. Zero means no
        // local image, so the icon path is loaded instead.
        if (model.getImg() != 0) {
            holder.imageMainClass.setImageResource(model.getImg());
        } else {
            // The icon path is appended to a fixed host prefix by plain concatenation.
            Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.imageMainClass);
        }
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
            // Unboxes the position stored by onBindViewHolder. With no listener set, taps are
            // ignored.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_main_class)
        ImageView imageMainClass;
        @BindView(R.id.text_main_class)
        TextView textMainClass;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
