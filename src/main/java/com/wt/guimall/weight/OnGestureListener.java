/*
 * Reports drags as pixel deltas, flings as start point and velocity, and pinches as a factor with
 * its focus point.
 */
package com.wt.guimall.weight;

/**
 * 手势回调：GestureDetector 从触摸事件推断出拖动、快速滑动或双指缩放后调用。
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
