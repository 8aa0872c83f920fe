/*
 * Exercises the address book reached from the Me tab: adding, editing and deleting addresses,
 * setting the default, choosing an address at checkout and refusing incomplete forms. The region
 * is picked as three taps in a popup and the street in a separate popup. Before each submit, the
 * geocoder's shadow is primed with a location, an empty result or an error. Results are checked on
 * MallServer's address list for MOBILE and on the laid-out rows. Every list or popup check goes
 * through ui, which keeps advancing the main looper so that layout and popups can happen between
 * polls.
 */
package com.wt.guimall.fragment.person;

import android.app.Activity;
import android.location.Address;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressFragmentTest extends AppTestCase {

    /** Waits for the condition while the clock runs on, so lists and popups get laid out. */
    private static void ui(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            // Without letting the paused main looper run, the RecyclerView would not lay out its
            // children and the popup would not show, so a plain wait could never succeed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Opens the addresses from the Me tab; the controller lets the test bring the list back to the front. */
    private static ActivityController<ClickButtonActivity> open() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.relative_person_address).performClick();
        // The list activity is built from the intent the Me tab started; the test keeps its
        // controller so that pause and resume can reload the list after an add.
        ActivityController<ClickButtonActivity> list = Robolectric.buildActivity(ClickButtonActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The account starts with two addresses.
        ui(() -> rows(list.get()).getChildCount() == 2);
        return list;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recycler_message);
    }

    /** A view of the address row at that position. */
    private static View row(Activity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers first wait with ui for the rows to appear.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the place with that name in the region popup. */
    private static void pick(String name) {
        // A lambda can only capture effectively final locals, so the found view is passed out
        // through a one-element array.
        View[] place = new View[1];
        ui(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The assignment happens only once a showing popup holds the name, so place[0] is set
            // when the wait ends.
            return popup != null && popup.isShowing() && (place[0] = find(popup.getContentView(), name)) != null;
        });
        place[0].performClick();
    }

    /** Opens the region popup of the form and picks the province, city and area. */
    private static void region(Activity form, String... places) {
        form.findViewById(R.id.linear_add_address).performClick();
        // Each name is looked up in the latest popup after the previous tap, so the test expects
        // the popup to move from province to city to area.
        for (String place : places) {
            pick(place);
        }
    }

    @Test
    public void addsEditsDeletesAndSetsTheDefault() {
        ActivityController<ClickButtonActivity> list = open();
        // The test keeps this one list object and later reads it live, so changes the server makes
        // show up without fetching it again.
        List<Mall.Address> addresses = MallServer.user(MOBILE).addresses;

        list.get().findViewById(R.id.btn_address_add).performClick();
        ClickButtonActivity add = next();
        type(add, R.id.edit_add_name, "王五");
        type(add, R.id.edit_add_phone, "13700000000");
        region(add, "广东省", "广州市", "天河区");
        // The label joins province, city and area with no separator.
        assertEquals("广东省广州市天河区", text(add, R.id.text_add_address));
        add.findViewById(R.id.linear_add_street).performClick();
        pick("林和街道");
        type(add, R.id.edit_add_address, "体育西路1号");
        Address place = new Address(Locale.CHINA);
        place.setLatitude(23.13);
        place.setLongitude(113.32);
        // The geocoder's shadow answers the submit with this one place, and its latitude of 23.13
        // is what gets saved.
        shadowOf(GeocodeSearch.getGeocoder(add)).setFromLocation(Collections.singletonList(place));
        add.findViewById(R.id.btn_add_submit).performClick();
        waitUntil(add::isFinishing);
        // The new address is appended after the two existing ones, at index 2.
        Mall.Address added = addresses.get(2);
        assertEquals("王五", added.user_name);
        // The street is saved as the code of the picked street rather than its name.
        assertEquals("440106002", added.street);
        assertEquals(23.13, added.latitude, 1e-6);
        list.pause().resume();
        ui(() -> rows(list.get()).getChildCount() == 3);

        row(list.get(), 1, R.id.text_address_edit).performClick();
        ClickButtonActivity edit = next();
        assertEquals("李四", text(edit, R.id.edit_add_name));
        type(edit, R.id.edit_add_name, "赵六");
        region(edit, "广东省", "广州市", "天河区");
        // Picking the region again leaves the form without a street, so the submit is refused
        // until a street is picked anew.
        submitRefused(edit);
        edit.findViewById(R.id.linear_add_street).performClick();
        pick("林和街道");
        edit.findViewById(R.id.btn_add_submit).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("赵六", addresses.get(1).user_name);
        assertEquals("440106002", addresses.get(1).street);

        // Row 2 is the address added above; the test waits for the server list and then the screen
        // to go back to two.
        row(list.get(), 2, R.id.text_address_delete).performClick();
        waitUntil(() -> addresses.size() == 2);
        ui(() -> rows(list.get()).getChildCount() == 2);

        // Ticking row 1 makes it the default and clears the tick on row 0, so only one address is
        // the default.
        row(list.get(), 1, R.id.image_select).performClick();
        waitUntil(() -> addresses.get(1).def);
        assertFalse(addresses.get(0).def);
        ui(() -> !((CheckBox) row(list.get(), 0, R.id.image_select)).isChecked());
        assertTrue(((CheckBox) row(list.get(), 1, R.id.image_select)).isChecked());
    }

    @Test
    public void choosesAnAddressAtCheckout() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_car).performClick();
        // The parent of the cart's bottom bar scopes the lookups to the cart page, since the main
        // activity may hold other views with the same ids.
        View cart = (View) main.findViewById(R.id.relative_car_bottom).getParent();
        ui(() -> ((RecyclerView) cart.findViewById(R.id.recycler_message)).getChildCount() == 2);
        cart.findViewById(R.id.image_select).performClick();
        main.findViewById(R.id.text_car_settlement).performClick();
        ClickButtonActivity settlement = next();
        settlement.findViewById(R.id.relative_settlement_address).performClick();
        ClickButtonActivity choose = next();
        ui(() -> rows(choose).getChildCount() == 2);
        // In choose mode, a tap on a row finishes the screen and hands that address to the
        // settlement, which then shows 李四 and saves the order with address_id "2".
        rows(choose).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(choose.isFinishing());
        assertTrue(text(settlement, R.id.text_settlement_name).startsWith("李四"));
        settlement.findViewById(R.id.text_order_pay).performClick();
        waitUntil(settlement::isFinishing);
        assertEquals("2", MallServer.state().orders.get(0).address_id);
    }

    @Test
    public void refusesAnIncompleteAddress() {
        open().get().findViewById(R.id.btn_address_add).performClick();
        ClickButtonActivity add = next();
        add.findViewById(R.id.linear_add_street).performClick();
        // Asking for a street before any region only shows a toast.
        assertEquals("请先选择省市区", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_add_name, "王五");
        type(add, R.id.edit_add_phone, "13700000000");
        type(add, R.id.edit_add_address, "体育西路1号");
        submitRefused(add);
        region(add, "北京市", "北京市", "朝阳区");
        submitRefused(add);
        add.findViewById(R.id.linear_add_street).performClick();
        pick("建外街道");
        // Each required field in turn is emptied, the submit is checked to be refused, and the
        // field is then given back its text, so each refusal is caused by that one empty field.
        for (int id : new int[]{R.id.edit_add_name, R.id.edit_add_phone, R.id.edit_add_address}) {
            String typed = text(add, id);
            type(add, id, "");
            submitRefused(add);
            type(add, id, typed);
        }
        // An empty geocoder result refuses the address with a toast and closes the loading dialog.
        shadowOf(GeocodeSearch.getGeocoder(add)).setFromLocation(Collections.emptyList());
        add.findViewById(R.id.btn_add_submit).performClick();
        waitUntil(() -> "地址名出错，请输入正确的地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A geocoder error also ends with the dialog closed, and the account still has two
        // addresses.
        shadowOf(GeocodeSearch.getGeocoder(add)).setErrorMessage("offline");
        add.findViewById(R.id.btn_add_submit).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, MallServer.user(MOBILE).addresses.size());
    }

    private static void submitRefused(Activity add) {
        // Clearing the toasts first makes the assert read the toast of this click and not an
        // earlier identical one.
        ShadowToast.reset();
        add.findViewById(R.id.btn_add_submit).performClick();
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
    }
}
