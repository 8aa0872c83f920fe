/*
 * Every entry point funnels into startActivityById_model. Missing values are filled with "" for
 * flag and flag2 and 0 for position, so ClickButtonActivity always receives all four extras.
 */
package com.wt.guimall.utils;

import android.content.Context;
import android.content.Intent;

import com.wt.guimall.activity.ClickButtonActivity;

/**
 * 打开ClickButtonActivity，由它按FragmentFactory.createByType(type, flag, position, flag2)显示页面
 */
public class StartUtils {

    public static void startActivityById(Context context, int id) {
        startActivityById_model(context, id, "", 0, "");
    }

    public static void startActivityByIds(Context context, int id, String flag) {
        startActivityById_model(context, id, flag, 0, "");
    }

    /**
     * index travels as the position extra.
     */
    public static void startActivityById_index(Context context, int id, String flag, int index) {
        startActivityById_model(context, id, flag, index, "");
    }

    public static void startActivityById_model(Context context, int id, String flag, int position, String flag2) {
        Intent intent = new Intent(context, ClickButtonActivity.class);
        intent.putExtra("type", id);
        intent.putExtra("flag", flag);
        intent.putExtra("position", position);
        intent.putExtra("flag2", flag2);
        context.startActivity(intent);
    }
}
