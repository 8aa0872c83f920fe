/*
 * Uses MainHotAdapter's rows and binding as they are; the subclass adds only its own type.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 搜索页的热门搜索和历史记录（SearchFragment）。 */
public class SearchAdapter extends MainHotAdapter {
    public SearchAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }
}
