/*
 * Checks that postJsonWithHeader still reports to the handler when the connection is refused:
 * exactly one message arrives, it carries the given what, and its obj is non-empty.
 */
package com.wt.guimall.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void aFailedRequestStillReachesTheHandler() throws InterruptedException {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles a message after handleMessage
                // returns, which would clear the fields that are read later.
                received.add(Message.obtain(msg));
            }
        };
        // Nothing listens on port 1, so the connection is refused.
        HttpUtils.getInstance().postJsonWithHeader("http://localhost:1/app/user/user", "{}", 42, "t", handler);
        // The request completes off the main thread, so this polls for up to 20 s, idling the main
        // looper every 50 ms so that posted messages get delivered.
        long end = System.currentTimeMillis() + 20000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one: a failure must be reported once, neither dropped nor duplicated.
        assertEquals(1, received.size());
        assertEquals(42, received.get(0).what);
        assertNotNull(received.get(0).obj);
        assertFalse(received.get(0).obj.toString().isEmpty());
    }
}
