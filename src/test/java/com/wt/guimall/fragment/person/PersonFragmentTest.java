/*
 * These tests cover the Me tab of MainActivity: the account figures it shows after login and where
 * each entry leads. openMe finds the PersonFragment among MainActivity's fragments and waits for
 * the balance to read ￥575.70, the seeded balance, as the sign that account data has loaded.
 * Entries that open a ClickButtonActivity are checked by the fragment in frame_click, order
 * entries by the position extra sent to GoodsActivity, and the cart entry by MainActivity's static
 * pager and cart button.
 */
package com.wt.guimall.fragment.person;

import android.content.Intent;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonFragmentTest extends AppTestCase {

    @Test
    public void showsTheAccountAndItsCounts() {
        MainActivity main = logIn();
        View me = openMe(main);
        assertEquals("贵小猫", text(me, R.id.text_person_name));
        assertEquals(MOBILE, text(me, R.id.text_person_phone));
        assertEquals("2", text(me, R.id.text_person_coupon));
        assertEquals("722", text(me, R.id.text_person_integral));
        // The seeded orders give each order status exactly one order.
        for (int id : new int[]{R.id.text_person_dfk, R.id.text_person_dps, R.id.text_person_dsh, R.id.text_person_dpl, R.id.text_person_tk}) {
            assertEquals("1", text(me, id));
        }
        // The message dot shows because the account holds unread messages.
        assertEquals(View.VISIBLE, me.findViewById(R.id.view_message).getVisibility());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainActivity main = logIn();
        View me = openMe(main);
        // Each pair holds a tapped view id and the fragment class the opened screen must host; two
        // different entries both lead to BalanceFragment.
        Object[][] screens = {{R.id.image_person_setting, SettingFragment.class}, {R.id.image_person_message, MessageFragment.class},
                {R.id.linear_person_setting, UserDataFragment.class}, {R.id.linear_person_balance, BalanceFragment.class},
                {R.id.relative_user_balance, BalanceFragment.class}, {R.id.relative_balance_integral, IntegralFragment.class},
                {R.id.relative_balance_coupon, CouponFragment.class}, {R.id.relative_person_address, AddressFragment.class},
                {R.id.relative_person_collection, CollectionFragment.class}, {R.id.relative_person_comment, CommentFragment.class},
                {R.id.relative_person_after, AfterFragment.class}};
        for (Object[] screen : screens) {
            // The cast to int unboxes the Integer stored in the Object array.
            me.findViewById((int) screen[0]).performClick();
            ClickButtonActivity opened = next();
            assertEquals(screen[1], opened.getSupportFragmentManager().findFragmentById(R.id.frame_click).getClass());
        }
        int[] orders = {R.id.relative_person_all, R.id.linear_person_payment, R.id.linear_person_distribution,
                R.id.linear_person_recipient, R.id.linear_person_no_comment, R.id.linear_person_after_sale};
        // The view at index i must send extra position i, so this array follows GoodsActivity's
        // tab order; the default of -1 makes a missing extra fail.
        for (int tab = 0; tab < orders.length; tab++) {
            me.findViewById(orders[tab]).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tab, intent.getIntExtra("position", -1));
        }
        // The cart entry starts no activity; it moves the main pager to page 3 and checks the cart
        // button.
        me.findViewById(R.id.relative_person_car).performClick();
        assertEquals(3, MainActivity.viewpager.getCurrentItem());
        assertTrue(MainActivity.bottomCar.isChecked());
    }

    /** Taps the Me tab and waits for the account; returns the tab's view. */
    private static View openMe(MainActivity main) {
        main.findViewById(R.id.radio_main_person).performClick();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonFragment).findFirst().get().getView();
        waitUntil(() -> text(me, R.id.text_person_balance).equals("￥575.70"));
        return me;
    }
}
