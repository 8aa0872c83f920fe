/*
 * Shows the same rows as MainSaleAdapter with the same binding; it adds no behavior of its own.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 详情页套餐（DetailFragment）；不设点击监听，点击不处理。 */
public class MealAdapter extends MainSaleAdapter {
    public MealAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
