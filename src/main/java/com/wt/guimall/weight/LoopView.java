/*
 * Draws rows of arrayList placed by totalScrollY, the pixel offset from row initPosition. Dragging
 * changes the offset through the GestureDetector. A fling hands it to a LoopTimerTask run by a
 * Timer every 10 ms. When a touch ends without the detector consuming it, message 2000 snaps the
 * offset to a whole row and posts LoopRunnable if a listener is set. getSelectItem turns the
 * offset back into an index. handler, loopListener and the offsets are package-visible, where
 * LoopTimerTask and LoopRunnable can reach them.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择器：竖向滚动的文字列表，中间一行为选中项。拖动、惯性滑动（LoopTimerTask）后对齐到整行，
 * 对齐后通知 loopListener（LoopRunnable）。isLoop 时首尾相接。
 */
public class LoopView extends View {
    /**
     * The number of rows shown at once. The middle row is the selected one, and onMeasure makes
     * the view exactly this many rows tall.
     */
    private static final int VISIBLE = 5;
    LoopListener loopListener;
    List<String> arrayList = new ArrayList<>();
    /**
     * When true, indexes wrap past either end. setNotLoop clears it, and then onScroll clamps the
     * offset to the list.
     */
    boolean isLoop = true;
    //选中项 = initPosition + 滚过的整行数
    int initPosition;
    /**
     * Pixels scrolled away from initPosition, with positive values moving toward later items. One
     * row is lineSpacingMultiplier * textHeight pixels.
     */
    int totalScrollY;
    //行高 = lineSpacingMultiplier * textHeight（textHeight 为字号）
    float lineSpacingMultiplier = 2.0F;
    /**
     * The font size in pixels, truncated. 16 sp at a scaled density of 3 gives 48, so a row is 96
     * px.
     */
    int textHeight;
    /**
     * Runs a fling. It is cancelled on a new touch, a new fling or setCurrentItem, so only one
     * task moves the offset at a time.
     */
    private Timer timer;
    private final Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final android.view.GestureDetector gestureDetector;

    final Handler handler = new Handler(msg -> {
        if (msg.what == 2000) {
            //对齐到最近的整行
            totalScrollY = Math.round(totalScrollY / (lineSpacingMultiplier * textHeight)) * (int) (lineSpacingMultiplier * textHeight);
            if (loopListener != null) {
                postDelayed(new LoopRunnable(LoopView.this), 200L);
            }
        }
        // Any message, not only 2000, triggers a redraw.
        invalidate();
        return true;
    });

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintNormal.setTextSize(size);
        paintNormal.setColor(0xFFAFAFAF);
        paintNormal.setTextAlign(Paint.Align.CENTER);
        // paintSelected copies the size, alignment and anti-aliasing of paintNormal and differs
        // only in colour.
        paintSelected.set(paintNormal);
        paintSelected.setColor(0xFF313131);
        paintLine.setColor(0xFFD5D5D5);
        textHeight = (int) size;
        gestureDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the finger takes over at the current offset.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so dragging up moves to later
                // items.
                totalScrollY = (int) (totalScrollY + distanceY);
                if (!isLoop) {
                    // The limits put item 0 or the last item in the middle row. With initPosition
                    // 3 and 96 px rows, top is -288.
                    int top = (int) (-initPosition * (lineSpacingMultiplier * textHeight));
                    int bottom = (int) ((arrayList.size() - 1 - initPosition) * (lineSpacingMultiplier * textHeight));
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 10L);
                return true;
            }
        });
    }

    /**
     * Example: initPosition 1, an offset of -300 and 96 px rows give -3.1, which rounds to -3, so
     * item is -2. Looping over 5 items gives (-2 % 5 + 5) % 5 = 3. Without isLoop the raw index is
     * returned.
     */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        int item = loopView.initPosition + Math.round(loopView.totalScrollY / (loopView.lineSpacingMultiplier * loopView.textHeight));
        return loopView.isLoop ? (item % size + size) % size : item;
    }

    /**
     * Keeps initPosition, so the middle row shows that same index in the new list.
     */
    public void setArrayList(List<String> list) {
        arrayList = list;
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /**
     * Cancels any fling first, so the timer cannot keep moving the offset away from the new item.
     */
    public void setCurrentItem(int position) {
        cancelTimer();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Call only after setArrayList with at least one item. With an empty list, the modulo in
     * getSelectItem throws when looping.
     */
    public String getCurrentItemValue() {
        return arrayList.get(getSelectItem(this));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec. For example, 5 * 2.0 * 48 gives 480 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (VISIBLE * lineSpacingMultiplier * textHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * textHeight;
        float center = getHeight() / 2F;
        // floor keeps offset in [0, itemHeight) even when scrolled backwards. For example, -100
        // with 96 px rows gives rows -2 and offset 92.
        int rows = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - rows * itemHeight;
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paintLine);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paintLine);
        // k runs from -3 to 3. That draws one extra row above and below the five visible ones, so
        // rows sliding in are drawn before they fully enter.
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int item = initPosition + rows + k;
            if (isLoop) {
                item = (item % size + size) % size;
            } else if (item < 0 || item >= size) {
                continue;
            }
            float y = center + k * itemHeight - offset;
            // The row within half a row of the centre gets the dark paint, so the highlight
            // follows whichever row crosses the middle during a drag.
            Paint paint = Math.abs(y - center) < itemHeight / 2 ? paintSelected : paintNormal;
            // Subtracting half of ascent plus descent centres the glyphs on y instead of sitting
            // them on it.
            canvas.drawText(arrayList.get(item), getWidth() / 2F, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!gestureDetector.onTouchEvent(event) && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.sendEmptyMessage(2000);
        }
        // Returning true keeps the touch events coming, including the UP that triggers the snap.
        return true;
    }
}
