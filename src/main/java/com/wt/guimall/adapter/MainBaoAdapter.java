/*
 * Reuses GoodsAdapter's layout, binding and tag-based click handling unchanged; only the
 * constructor passes its arguments through.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 首页爆款商品（MainFragment，data.shop.bk_gd）；不设点击监听，点击不处理。 */
public class MainBaoAdapter extends GoodsAdapter {
    public MainBaoAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
