/*
 * Holds the app's requests with holdRequests, opens screens whose requests queue up, destroys
 * them, then releases the requests and drains their replies with takeTheLateReplies; an exception
 * from any late reply fails the test. Main tabs are covered first, in one MainActivity that visits
 * each tab, and then each (entry id, argument) pair through StartUtils.startActivityByIds.
 */
package com.wt.guimall.fragment;

import android.content.Intent;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.utils.StartUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/** A screen left before its replies come: the late replies find no views and change nothing. */
public class LeaveBeforeReplyTest extends AppTestCase {

    @Test
    public void lateRepliesFindTheScreensGone() throws Exception {
        MainActivity home = logIn();
        // Drains the login's replies before holding the pool, so only the screens opened below
        // have requests waiting.
        takeTheLateReplies();

        CountDownLatch hold = holdRequests();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each tab click makes that tab send its requests, which wait behind the held pool.
        for (int tab : new int[]{R.id.radio_main_classify, R.id.radio_main_consult, R.id.radio_main_car, R.id.radio_main_person}) {
            main.get().findViewById(tab).performClick();
        }
        main.pause().stop().destroy();
        hold.countDown();
        takeTheLateReplies();

        // Each pair is an entry id and the string passed with it to startActivityByIds.
        Object[][] screens = {{R.id.linear_person_balance, "1"}, {R.id.relative_balance_integral, ""},
                {R.id.linear_balance_recharge, ""}, {R.id.text_integral_change, ""}, {R.id.relative_person_collection, ""},
                {R.id.linear_record, ""}, {R.id.relative_person_address, ""}, {R.id.relative_person_comment, ""},
                {R.id.text_after_feedback, ""}, {R.id.image_person_message, ""}, {R.id.linear_person_setting, ""},
                {R.id.text_right, ""}, {R.id.relative_balance_coupon, ""}, {R.id.text_main_address, ""},
                {R.id.text_recharge_xie, "1"}, {995, "1"}, {R.id.text_detail_comment, "1"}, {994, ""}};
        for (Object[] screen : screens) {
            hold = holdRequests();
            StartUtils.startActivityByIds(home, (int) screen[0], (String) screen[1]);
            // The intent has to be taken now; next() is not used because the activity is built and
            // destroyed at once below.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Robolectric.buildActivity(ClickButtonActivity.class, intent).setup().pause().stop().destroy();
            hold.countDown();
            takeTheLateReplies();
        }
    }
}
