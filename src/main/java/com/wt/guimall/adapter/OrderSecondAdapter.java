/*
 * Shows rows as DetailAdapter does but overrides its price hook, so each item's price comes from
 * its money field.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 结算页商品（SettlementFragment）：单价取 money。 */
public class OrderSecondAdapter extends DetailAdapter {
    public OrderSecondAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected String price(MessageModel model) {
        return model.getMoney();
    }
}
