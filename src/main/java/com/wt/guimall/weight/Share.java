/*
 * Stores every value as a String under a fixed key in one private preferences file named guimall.
 * Each getter falls back when the key is absent: "0" for pay and an empty string for the rest.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's values kept in SharedPreferences: token, uid, mobile, pay ("1" once a pay password is set), city_id and the service phone. */
public class Share {

    /**
     * Looked up on each call. Android keeps one SharedPreferences instance per file name, so
     * repeated calls return the same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("guimall", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private static void set(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background. A get right after set
        // sees the new value, but a crash before the write can lose it.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Callers see an empty token until setToken has run.
     */
    public static String getToken(Context context) { return get(context, "token", ""); }
    public static void setToken(Context context, String token) { set(context, "token", token); }
    public static String getUid(Context context) { return get(context, "uid", ""); }
    public static void setUid(Context context, String uid) { set(context, "uid", uid); }
    public static String getMobile(Context context) { return get(context, "mobile", ""); }
    public static void setMobile(Context context, String mobile) { set(context, "mobile", mobile); }
    public static String getPay(Context context) { return get(context, "pay", "0"); }
    public static void setPay(Context context, String pay) { set(context, "pay", pay); }
    public static String getCity_id(Context context) { return get(context, "city_id", ""); }
    public static void setCity_id(Context context, String cityId) { set(context, "city_id", cityId); }
    public static String getKfPhone(Context context) { return get(context, "kfPhone", ""); }
    public static void setKfPhone(Context context, String phone) { set(context, "kfPhone", phone); }
}
