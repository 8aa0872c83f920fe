/*
 * Shows detail pictures one per row, each loaded from a path in a caller-owned string list. Rows
 * have no click handling. Binding only prefixes the host and hands the address to the image
 * loader.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 商品详情图（DetailFragment，data.icons）：每行一张图。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mList;

    public ImageAdapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each entry is a path joined to a fixed host prefix by plain concatenation. Paths are
        // expected to begin where the prefix ends.
        Glide_Image.load(mContext, "http://mall.example" + mList.get(position), holder.imageDetailPic);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_detail_pic)
        ImageView imageDetailPic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
