/*
 * Checks the after-sales screen and its feedback form, both reached from the Me tab. openFeedback
 * waits for the Me tab to load and checks the service phone number. When asked, it taps the
 * service row and checks the dial intent; it then opens the feedback screen and waits for the six
 * type tiles. One test sends feedback and reads it back from MallServer's state; the other shows
 * that a missing type or missing text is refused.
 */
package com.wt.guimall.fragment.person;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackFragmentTest extends AppTestCase {

    /** Opens the after-sales centre from the Me tab, then its feedback screen with the types loaded. */
    private static ClickButtonActivity openFeedback(boolean dial) {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        // A balance starting with ￥ shows that the Me tab has finished loading before the
        // after-sales row is tapped.
        waitUntil(() -> text(main, R.id.text_person_balance).startsWith("￥"));
        main.findViewById(R.id.relative_person_after).performClick();
        ClickButtonActivity after = next();
        assertEquals("400-800-8888", text(after, R.id.text_after_phone));
        if (dial) {
            after.findViewById(R.id.relative_after_service).performClick();
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The service row starts a dial intent with the number as a tel: URI, which only opens
            // the dialer.
            assertEquals(Intent.ACTION_DIAL, call.getAction());
            assertEquals("tel:400-800-8888", call.getDataString());
        }
        after.findViewById(R.id.text_after_feedback).performClick();
        ClickButtonActivity feedback = next();
        RecyclerView types = feedback.findViewById(R.id.recycler_feedback);
        waitUntil(() -> types.getAdapter().getItemCount() == 6);
        // Idling 100 ms lets the type tiles get laid out before one is tapped by its name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return feedback;
    }

    /** Taps the tile of that feedback type. */
    private static void pickType(ClickButtonActivity feedback, String name) {
        ((View) find(feedback.findViewById(R.id.recycler_feedback), name).getParent()).performClick();
    }

    @Test
    public void callsTheServiceAndSendsFeedback() {
        ClickButtonActivity feedback = openFeedback(true);
        // The phone field is filled in with the logged-in number.
        assertEquals(MOBILE, text(feedback, R.id.edit_feedback_phone));
        pickType(feedback, "商品问题");
        type(feedback, R.id.edit_feedback_content, "包装破损");
        // The counter shows the typed length over the limit: 包装破损 is 4 characters, so 4/600.
        assertEquals("4/600", text(feedback, R.id.text_feedback_number));
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        waitUntil(feedback::isFinishing);
        Mall.Feedback sent = MallServer.state().feedback.get(0);
        // The type is sent as its id, "2" for 商品问题, and not as its label.
        assertEquals("2", sent.type);
        assertEquals("包装破损", sent.content);
        assertEquals(MOBILE, sent.phone);
    }

    @Test
    public void needsATypeAndAText() {
        ClickButtonActivity feedback = openFeedback(false);
        type(feedback, R.id.edit_feedback_content, "包装破损");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        // The type is checked first: with text typed but no type picked, the submit stops at this
        // toast.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        pickType(feedback, "其他");
        type(feedback, R.id.edit_feedback_content, "");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        // Once a type is picked, empty text gives its own toast; the screen stays open and no
        // feedback reaches the server.
        waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertTrue(MallServer.state().feedback.isEmpty());
    }
}
