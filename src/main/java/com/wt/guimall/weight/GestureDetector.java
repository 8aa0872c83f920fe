package com.wt.guimall.weight;

import android.view.MotionEvent;

/**
 * Gesture recognizer contract. Callers pass every MotionEvent to onTouchEvent and use isScaling to
 * tell a pinch from a single-finger gesture.
 */
public interface GestureDetector {
    
    /**
     * 由 {@link android.app.Activity Activity} 提供 {@link MotionEvent
     * MotionEvent}。一旦,提供,手势检测器会推断手势,并调用合适的重写类型。
     * @param event 
     *            提供{@link MotionEvent Activity}.如果已经用掉这个事件,返回的是true
     * @return 是否处理的结果,如果用掉这个事件,返回的是true
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 检测用户 当前的动作 是否是一个 多点触控、 手指捏动条目的放大和缩小
     * 
     * @return 如果手指正在缩放, 一般返回true, false则反之
     */
    boolean isScaling();
    
    /**
     * Set an interface on your callback object which will handle gesture
     * detection. To unbind an gesture with this listener, call
     * setOnGestureListener(null)
     */
    void setOnGestureListener(OnGestureListener onGestureListener);
}
