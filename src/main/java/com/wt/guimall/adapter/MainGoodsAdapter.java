/*
 * Same cells, binding and click hook as GoodsAdapter; this subclass only forwards its constructor
 * arguments.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 首页底部商品（MainFragment，data.shop.div_gd）。 */
public class MainGoodsAdapter extends GoodsAdapter {
    public MainGoodsAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
