/*
 * Builds a two-column DataPickerDialog with the first column preset to index 1, which is "2024".
 * The test drags the second column, taps finish, and checks that the listener gets both chosen
 * values joined by a space and that the dialog closes.
 */
package com.wt.guimall.weight;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wt.guimall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataPickerDialogTest {

    @Test
    public void finishHandsTheChosenValuesToTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] chosen = new String[1];
        DataPickerDialog dialog = new DataPickerDialog.Builder(activity)
                .setTitle("选择")
                .setData(Arrays.asList("2023", "2024", "2025"), Arrays.asList("1月", "2月", "3月", "4月"))
                .setSelection1(1)
                .setOnDataSelectedListener(data -> chosen[0] = data)
                .create();
        dialog.show();
        LoopView stop = (LoopView) dialog.findViewById(R.id.loop_stop);
        // 第二列向上拖过两行多一点，松手后对齐到第三项
        drag(stop, -(2.3F * stop.lineSpacingMultiplier * stop.textHeight));
        // Runs the queued settle work so the wheel comes to rest on an item before finish reads
        // the selection.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tx_finish).performClick();
        // "2024" comes from setSelection1(1), and "3月" from the dragged second column.
        assertEquals("2024 3月", chosen[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Sends one down, move and up gesture at x = 50 starting from y = 200, with the move and the
     * up at the same end point, spaced 500 ms apart in event time.
     */
    private static void drag(LoopView view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }
}
