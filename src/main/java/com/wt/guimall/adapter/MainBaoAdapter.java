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
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 首页爆款商品（MainFragment，data.shop.bk_gd）：图片、名称、价格；点击不处理。
 */
public class MainBaoAdapter extends RecyclerView.Adapter<MainBaoAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MessageModel> mList;

    public MainBaoAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageModel model = mList.get(position);
        holder.textGoodsName.setText(model.getShopname());
        holder.textGoodsMoney.setText("￥" + model.getMoney());
        Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.imageGoodsIcon);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_goods_icon)
        ImageView imageGoodsIcon;
        @BindView(R.id.text_goods_name)
        TextView textGoodsName;
        @BindView(R.id.text_goods_money)
        TextView textGoodsMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
