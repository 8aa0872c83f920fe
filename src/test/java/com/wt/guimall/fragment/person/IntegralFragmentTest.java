/*
 * These tests cover the points screen reached from the Me tab and the coupon exchange screen
 * opened from it, finding rows by their text and checking score and coupons in MallServer's user
 * record. openPoints logs in, waits for the Me tab to show the server's current score, then opens
 * the points screen and waits for the same number there. button finds a coupon row's action view
 * through row, which climbs from the matching text view up to the list's direct child. Each row's
 * action text and click listener depend on whether the score covers that coupon, and the second
 * test checks that both follow the score when the list reloads.
 */
package com.wt.guimall.fragment.person;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

public class IntegralFragmentTest extends AppTestCase {

    /** Me tab, points and their history, then 100 points exchanged for the 满50减5元 coupon. */
    @Test
    public void showsThePointsAndExchangesSomeForACoupon() {
        ClickButtonActivity points = openPoints();
        RecyclerView history = points.findViewById(R.id.recycler_message);
        // This account's history is expected to hold seven entries, one of them showing 36.
        waitUntil(() -> history.getAdapter().getItemCount() == 7);
        assertNotNull(find(history, "36"));
        points.findViewById(R.id.text_integral_change).performClick();
        ClickButtonActivity change = next();
        waitUntil(() -> text(change, R.id.text_change_score).equals("当前积分722"));
        int coupons = MallServer.user(MOBILE).coupons.size();
        button(change, "满50减5元").performClick();
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The score drops from 722 to 622, so this exchange costs 100 points, and exactly one
        // coupon is added.
        assertEquals(622, MallServer.user(MOBILE).score);
        assertEquals(coupons + 1, MallServer.user(MOBILE).coupons.size());
        Dialog done = ShadowDialog.getLatestDialog();
        // Closing the success dialog makes the screen load again, which is when the shown score
        // changes to 622.
        done.findViewById(R.id.image_change_close).performClick();
        waitUntil(() -> text(change, R.id.text_change_score).equals("当前积分622"));
    }

    @Test
    public void aCouponDearerThanThePointsCannotBeExchanged() {
        // The score is set before anything opens, so every screen reads 150: enough for 满50减5元 but
        // not for 满100减15元.
        MallServer.user(MOBILE).score = 150;
        ClickButtonActivity points = openPoints();
        points.findViewById(R.id.text_integral_change).performClick();
        ClickButtonActivity change = next();
        waitUntil(() -> text(change, R.id.text_change_score).equals("当前积分150"));
        TextView dear = button(change, "满100减15元");
        assertEquals("积分不足", dear.getText().toString());
        // A coupon the user cannot afford shows the shortage text and has no click listener at
        // all.
        assertFalse(dear.hasOnClickListeners());
        assertEquals("立即兑换", button(change, "满50减5元").getText().toString());
        assertEquals(150, MallServer.user(MOBILE).score);

        // The list loaded again after an exchange binds its rows anew, maybe into each other's views.
        RecyclerView list = change.findViewById(R.id.recycler_message);
        // At 1000 points every visible row must offer the exchange with a listener, and at 0 every
        // row must show the shortage text without one; a row still carrying the other state fails
        // either check.
        exchangeThenHave(change, 1000);
        waitUntil(() -> everyButton(list, "立即兑换", true));
        exchangeThenHave(change, 0);
        waitUntil(() -> everyButton(list, "积分不足", false));
    }

    /** Exchanges 满50减5元; before the list loads again the user's points become the given number. */
    private static void exchangeThenHave(ClickButtonActivity change, int score) {
        ShadowToast.reset();
        button(change, "满50减5元").performClick();
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The score is changed after the success toast but before the dialog closes, so the reload
        // that the close starts reads the new number.
        MallServer.user(MOBILE).score = score;
        ShadowDialog.getLatestDialog().findViewById(R.id.image_change_close).performClick();
        waitUntil(() -> text(change, R.id.text_change_score).equals("当前积分" + score));
    }

    /**
     * Only children currently laid out in the RecyclerView are checked, not rows that are off
     * screen.
     */
    private static boolean everyButton(RecyclerView list, String text, boolean listens) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.text_change_change);
            if (!button.getText().toString().equals(text) || button.hasOnClickListeners() != listens) {
                return false;
            }
        }
        // An empty list returns false, so a wait cannot pass before the rows appear.
        return list.getChildCount() > 0;
    }

    private static ClickButtonActivity openPoints() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        // The score is read from the server up front, so both waits demand exactly the server's
        // value on screen.
        String score = String.valueOf(MallServer.user(MOBILE).score);
        waitUntil(() -> text(main, R.id.text_person_integral).equals(score));
        main.findViewById(R.id.relative_balance_integral).performClick();
        ClickButtonActivity points = next();
        waitUntil(() -> text(points, R.id.text_integral_count).equals(score));
        return points;
    }

    private static TextView button(ClickButtonActivity change, String coupon) {
        return row(change.findViewById(R.id.recycler_message), coupon).findViewById(R.id.text_change_change);
    }

    /** The row of a list that shows this text. */
    static View row(View list, String text) {
        View row = find(list, text);
        // The text must lie inside list; otherwise the climb does not end at one of its children.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }
}
