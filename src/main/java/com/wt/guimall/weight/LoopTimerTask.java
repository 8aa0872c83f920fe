/*
 * Runs a fling on a LoopView as repeated timer ticks. Each run moves totalScrollY by the current
 * velocity, keeps it within the list's ends when the view does not loop, slows the velocity by 20
 * and posts message 1000. Once the speed is 20 or less, it cancels the timer and posts 2000.
 */
package com.wt.guimall.weight;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    float velocity;
    final float initialVelocity;
    final Timer timer;
    final LoopView loopView;

    LoopTimerTask(LoopView loopview, float initialVelocity, Timer timer) {
        super();
        loopView = loopview;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // marker value: velocity not yet taken from initialVelocity
        velocity = 2.147484E+009F;
    }

    public final void run() {
        if (velocity == 2.147484E+009F) {
            // On the first run only, the starting speed is capped at 2000 in either direction, so
            // 3000 becomes 2000 and -500 stays -500.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // At velocity 2000 a tick moves (10 * 2000) / 1000 = 20 and leaves 1980 for the next tick.
        int distance = (int) ((10 * velocity) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - distance;
        if (!loopView.isLoop) {
            if (loopView.totalScrollY <= (int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                // Pinned to the top edge with velocity 40, which the decay below turns into 20, so
                // the next run ends the fling; the bottom edge does the same with -40.
                velocity = 40F;
                loopView.totalScrollY = (int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.textHeight));
            } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.textHeight));
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
