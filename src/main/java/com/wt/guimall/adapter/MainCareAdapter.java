/*
 * A GoodsAdapter subclass adding nothing: same cell layout, price text and click hook, with a
 * different list passed in.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 首页精选商品（MainFragment，data.shop.jx）。 */
public class MainCareAdapter extends GoodsAdapter {
    public MainCareAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
