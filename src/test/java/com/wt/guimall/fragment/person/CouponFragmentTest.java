/*
 * Checks the coupon screens reached from the Me tab. The my-coupons screen hosts one child
 * fragment per status; each tab is told apart by its "type" argument, with "" for all. Because
 * tabs create their views only when shown, list and count return null or 0 until a tab exists. The
 * claim screen, opened by the right text, lists free coupons. Claiming one opens a dialog and adds
 * the coupon to the account in MallServer, and a second claim of the same coupon is refused.
 */
package com.wt.guimall.fragment.person;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.main.AllGoodsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.MallServer;

import static com.wt.guimall.fragment.person.IntegralFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CouponFragmentTest extends AppTestCase {

    /** Me tab, my coupons by status, "去使用" to the goods, then "去领券" and a claim. */
    @Test
    public void showsMyCouponsByStatusAndClaimsOne() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.relative_balance_coupon).performClick();
        ClickButtonActivity coupons = next();
        // The all tab ("" type) shows 4 coupons.
        waitUntil(() -> count(coupons, "") == 4);
        // Each entry is a tab label, its type argument and one coupon that tab must list.
        String[][] tabs = {{"已使用", "ysy", "满100减15元"}, {"已过期", "ygq", "满30减3元"}, {"未使用", "wsy", "满200减40元"}};
        for (String[] tab : tabs) {
            click(coupons, tab[0]);
            // Tapping the tab creates its view, so the test waits until that tab has rows.
            waitUntil(() -> count(coupons, tab[1]) > 0);
            assertNotNull(find(list(coupons, tab[1]), tab[2]));
        }
        // The unused tab holds 2 coupons, and 满50减5元 is one of them.
        assertEquals(2, count(coupons, "wsy"));
        button(list(coupons, "wsy"), "满50减5元").performClick();
        // The coupon's button opens a screen hosting AllGoodsFragment.
        assertEquals(AllGoodsFragment.class, fragmentOf(next()).getClass());

        coupons.findViewById(R.id.text_right).performClick();
        ClickButtonActivity claim = next();
        RecyclerView free = claim.findViewById(R.id.recycler_message);
        waitUntil(() -> free.getAdapter().getItemCount() == 3);
        // The claim list has 3 coupons; the one the account already holds, 满100减15元, shows no
        // button.
        assertEquals(View.GONE, button(free, "满100减15元").getVisibility());
        button(free, "满50减5元").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.image_change_close) != null);
        // The claim adds id "1" to claimed and takes the account from 4 coupons to 5.
        assertTrue(MallServer.user(MOBILE).claimed.contains("1"));
        assertEquals(5, MallServer.user(MOBILE).coupons.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_change_close).performClick();
        // After the dialog is closed, the row is redrawn with its button hidden, and the list
        // keeps 3 rows.
        waitUntil(() -> find(free, "满50减5元") != null && button(free, "满50减5元").getVisibility() == View.GONE);
        assertEquals(3, free.getAdapter().getItemCount());
    }

    @Test
    public void aCouponIsClaimedOnce() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.relative_balance_coupon).performClick();
        next().findViewById(R.id.text_right).performClick();
        ClickButtonActivity claim = next();
        RecyclerView free = claim.findViewById(R.id.recycler_message);
        waitUntil(() -> free.getAdapter().getItemCount() == 3);
        button(free, "满30减3元").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.image_change_close) != null);
        ShadowDialog.getLatestDialog().cancel();
        button(free, "满30减3元").performClick();
        // The second tap on the same coupon only shows the already-claimed toast, and the coupon
        // count stays 5.
        waitUntil(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, MallServer.user(MOBILE).coupons.size());
    }

    private static TextView button(View list, String coupon) {
        return row(list, coupon).findViewById(R.id.text_change_change);
    }

    private static Fragment fragmentOf(ClickButtonActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_click);
    }

    /** The list of the tab showing coupons of that status ("" = all), or null before it exists. */
    private static RecyclerView list(ClickButtonActivity coupons, String status) {
        // Among the child fragments of the hosted fragment, a tab counts only if its type argument
        // matches and its view has been created.
        for (Fragment tab : fragmentOf(coupons).getChildFragmentManager().getFragments()) {
            if (status.equals(tab.getArguments().getString("type")) && tab.getView() != null) {
                return tab.getView().findViewById(R.id.recycler_message);
            }
        }
        return null;
    }

    private static int count(ClickButtonActivity coupons, String status) {
        RecyclerView list = list(coupons, status);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }
}
