package com.wt.guimall.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wt.guimall.applaction.SYApplication;

/** Short toasts: show(text) from anywhere, getToastEmail().ToastShow(context, root, text) from a screen. */
public class ToastUtil {

    private static ToastUtil toastEmail;

    public static void show(String text) {
        // The application context works without a screen. Call this on a thread with a Looper.
        Toast.makeText(SYApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static ToastUtil getToastEmail() {
        if (toastEmail == null) {
            toastEmail = new ToastUtil();
        }
        return toastEmail;
    }

    /** root is where a custom toast view would be laid out; the plain toast needs none. */
    public void ToastShow(Context context, ViewGroup root, String text) {
        // root is ignored, so callers may pass null.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
