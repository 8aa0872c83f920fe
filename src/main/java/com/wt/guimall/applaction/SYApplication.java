/*
 * Stores the application context in a static field in onCreate; getContext returns it, or null
 * before onCreate has run.
 */
package com.wt.guimall.applaction;

import android.app.Application;
import android.content.Context;

public class SYApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
