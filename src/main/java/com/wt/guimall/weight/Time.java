package com.wt.guimall.weight;

import android.os.Handler;

/**
 * A countdown of seconds: start() sends handler a Message with what and arg1 = the seconds left, at once and then
 * once a second, from seconds down to 0 (0 = the end).
 */
public class Time {

    private final int seconds;
    private final int what;
    private final Handler handler;

    public Time(int seconds, int what, Handler handler) {
        this.seconds = seconds;
        this.what = what;
        this.handler = handler;
    }

    public void start() {
        // Every message is queued at once: seconds = 3 posts 3, 2, 1, 0 at 0, 1, 2 and 3 s. With
        // seconds = 0, only the 0 is posted, at once.
        for (int i = 0; i <= seconds; i++) {
            handler.sendMessageDelayed(handler.obtainMessage(what, seconds - i, 0), i * 1000L);
        }
    }
}
