/*
 * Reuses PopCityAdapter's rows and changes only the text source, so each row shows the model's
 * city field.
 */
package com.wt.guimall.adapter;

import android.content.Context;

import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

/** 城市列表（CityFragment）：每行一个城市名。 */
public class CityAdapter extends PopCityAdapter {
    public CityAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected String name(MessageModel model) {
        return model.getCity();
    }
}
