/*
 * Reuses DetailAdapter without overriding anything; it only passes the context and list through.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 申请退货的商品（ReturnFragment）；不设点击监听，点击不处理。 */
public class OrderReturnAdapter extends DetailAdapter {
    public OrderReturnAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
