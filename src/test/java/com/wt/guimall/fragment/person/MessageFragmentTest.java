/*
 * These tests cover the message screen opened from the Me tab: paging through twelve messages,
 * marking one read, reloading on resume, and a refresh that races an earlier tap.
 * openTwelveMessages seeds old messages, logs in and builds the started ClickButtonActivity
 * through an ActivityController, so a test can pause and resume it. The first page shows ten rows,
 * and a drag at the bottom loads the remaining two. settle advances the main looper's clock so
 * that layouts and delayed posts run before rows are read.
 */
package com.wt.guimall.fragment.person;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTestCase {

    /** Lets the clock run on: the list lays its rows out. */
    private static void settle() {
        // This is 1100 ms of simulated time on the main looper; tasks due within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Adds nine read messages to the user's three and opens the message screen once its first page is in. */
    private static ActivityController<ClickButtonActivity> openTwelveMessages() {
        List<Mall.Msg> messages = MallServer.user(MOBILE).messages;
        for (int i = 0; i < 9; i++) {
            Mall.Msg old = new Mall.Msg();
            old.id = "old" + i;
            old.title = "旧消息" + i;
            old.content = "内容";
            // Status "1" is the read state; tapping an unread row changes a message from "0" to
            // "1".
            old.status = "1";
            old.time = 1000 + i;
            messages.add(old);
        }
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.image_person_message).performClick();
        // The started intent is built into a controller here rather than taken with next(), so the
        // test keeps the controller for lifecycle calls.
        ActivityController<ClickButtonActivity> screen = Robolectric.buildActivity(ClickButtonActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_message);
        // Ten of the twelve messages form the first page.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        return screen;
    }

    @Test
    public void listsPagesAndMarksAMessageRead() {
        ActivityController<ClickButtonActivity> screen = openTwelveMessages();
        List<Mall.Msg> messages = MallServer.user(MOBILE).messages;
        ClickButtonActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recycler_message);

        // After scrolling to the last of the ten rows, a drag from 400 to 100 on the refresh view
        // loads the next page, bringing the count to 12.
        list.scrollToPosition(9);
        settle();
        drag(activity.findViewById(R.id.refresh_view), 400, 100);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单已发货", ((android.widget.TextView) first.findViewById(R.id.text_message_title)).getText().toString());
        // The first message is unread and shows its dot; the wait below settles on each check so
        // the row can rebind after the tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_message_dot).getVisibility());
        first.performClick();
        waitUntil(() -> {
            settle();
            return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_message_dot).getVisibility() != View.VISIBLE;
        });
        assertEquals("1", messages.get(0).status);
        // Only the tapped message changes; the second stays unread.
        assertEquals("0", messages.get(1).status);

        // Pausing and resuming reloads the first page, so the count drops from 12 back to 10.
        screen.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    /** A pull to refresh empties the list: a scroll before the new page and the reply to an earlier tap find no rows. */
    @Test
    public void aRefreshEmptiesTheListBeforeItsReplyComes() throws InterruptedException {
        ClickButtonActivity activity = openTwelveMessages().get();
        RecyclerView list = activity.findViewById(R.id.recycler_message);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The loop waits up to 750 × 20 ms = 15 s of real time for the tap's request to post work
        // on the main looper, so the refresh below starts while that reply is pending.
        for (int i = 0; i < 750 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // A drag the other way, from 100 to 400, is the pull to refresh; the 2000-pixel scroll
        // then meets a list with no rows.
        drag(activity.findViewById(R.id.refresh_view), 100, 400);
        list.scrollBy(0, 2000);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The read mark still reaches the server even though its reply arrives at an emptied list.
        assertEquals("1", MallServer.user(MOBILE).messages.get(0).status);
    }
}
