/*
 * Converts dp and sp to whole pixels by the screen density, and reads string arrays through the
 * application context.
 */
package com.wt.guimall.weight;

import android.content.Context;

import com.wt.guimall.applaction.SYApplication;

/** Unit conversion and resource look-ups. */
public class CommonUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest. For example, 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String[] getStringArray(int id) {
        return SYApplication.getContext().getResources().getStringArray(id);
    }
}
