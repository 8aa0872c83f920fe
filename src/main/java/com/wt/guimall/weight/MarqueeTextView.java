/*
 * setTextArraysAndClickListener shows the first text and schedules next. next advances index
 * modulo the list size, shows that text with a slide-in, and reposts itself every 3 s.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;

/**
 * 滚动公告：几条文字轮流从下方滑入显示，点击交给调用方的监听。
 */
public class MarqueeTextView extends TextView {
    private static final long INTERVAL = 3000L;
    private List<String> texts;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % texts.size();
            showText();
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTextArraysAndClickListener(List<String> texts, OnClickListener listener) {
        this.texts = texts;
        index = 0;
        // Removing the pending runnable first stops a second call from running two rotations at
        // once.
        removeCallbacks(next);
        setOnClickListener(listener);
        if (texts.isEmpty()) {
            setText("");
            return;
        }
        showText();
        postDelayed(next, INTERVAL);
    }

    private void showText() {
        setText(texts.get(index));
        // The text starts one view height below and slides to rest in 400 ms. Before layout the
        // height is 0, so the first text simply appears.
        TranslateAnimation slide = new TranslateAnimation(0, 0, getHeight(), 0);
        slide.setDuration(400L);
        startAnimation(slide);
    }
}
