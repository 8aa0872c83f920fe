/*
 * Tests the checkout screen. checkOut logs in, taps ＋ on the second cart row if asked, ticks the
 * whole cart and settles. pickAddress and pickCoupon open the address list and the coupon list
 * from the checkout; taking a row finishes the picker and fills the checkout. The first test
 * places an order with an address, a coupon and a note, then checks the server order, the used
 * coupon, the emptied cart and the pay screen, and checks that a second checkout starts blank. The
 * second test covers a missing address and a coupon below its threshold.
 */
package com.wt.guimall.fragment.car;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.person.CouponListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettlementFragmentTest extends AppTestCase {

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at 1080×1920 on each call so the rows have views to click.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps ＋ on the milk `more` times, ticks the whole cart (90 + 62 each) and checks it out. */
    private static ClickButtonActivity checkOut(int more) {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_car).performClick();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) {
                cart = f.getView();
            }
        }
        // A separate variable because cart is assigned inside the loop and so can't be read from
        // the lambda.
        View car = cart;
        waitUntil(() -> laidOut(car, R.id.recycler_message).getChildCount() == 2);
        for (int i = 0; i < more; i++) {
            // Each tap adds one milk at 62, e.g. two taps give 90 + 62 × 3 = 276.
            laidOut(car, R.id.recycler_message).getChildAt(1).findViewById(R.id.image_car_jia).performClick();
        }
        car.findViewById(R.id.image_select).performClick();
        car.findViewById(R.id.text_car_settlement).performClick();
        return next();
    }

    /** Opens my addresses from the checkout and takes row i. */
    private static void pickAddress(ClickButtonActivity settle, int i) {
        settle.findViewById(R.id.relative_settlement_address).performClick();
        ClickButtonActivity addresses = next();
        View root = addresses.getWindow().getDecorView();
        waitUntil(() -> laidOut(root, R.id.recycler_message).getChildCount() == 2);
        laidOut(root, R.id.recycler_message).getChildAt(i).performClick();
        // Taking a row finishes the picker, which returns the choice to the checkout.
        assertTrue(addresses.isFinishing());
    }

    /** Opens the coupon list from the checkout and takes the coupon of that name. */
    private static void pickCoupon(ClickButtonActivity settle, String name) {
        settle.findViewById(R.id.text_settlement_coupon).performClick();
        ClickButtonActivity coupons = next();
        Fragment pager = coupons.getSupportFragmentManager().findFragmentById(R.id.frame_click);
        View page = null;
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // The coupon screen is a pager of CouponListFragments; the page on show is the one
            // whose user-visible hint is set.
            if (f instanceof CouponListFragment && f.getUserVisibleHint()) {
                page = f.getView();
            }
        }
        View list = page;
        waitUntil(() -> laidOut(list, R.id.recycler_message).getChildCount() > 0);
        RecyclerView rows = laidOut(list, R.id.recycler_message);
        // Every row whose name matches gets its button tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.text_change_name)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.text_change_change).performClick();
            }
        }
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void placesTheOrderWithAddressCouponAndNote() throws Exception {
        ClickButtonActivity settle = checkOut(0);
        assertEquals("订单结算", text(settle, R.id.text_click_top));
        // 90 + 62 = 152.00 to pay, with no coupon yet.
        assertEquals("152.00", text(settle, R.id.text_settlement_pay));

        pickAddress(settle, 1);
        assertEquals("李四       13900000001", text(settle, R.id.text_settlement_name));

        pickCoupon(settle, "满50减5元");
        pickCoupon(settle, "满50减5元");   // taken again from the goods' total, not from what is left
        assertEquals("满50减5元", text(settle, R.id.text_settlement_coupon));
        // 152 − 5 = 147.00.
        assertEquals("147.00", text(settle, R.id.text_settlement_pay));

        type(settle, R.id.edit_settlement_remark, "请下午送");
        settle.findViewById(R.id.text_order_pay).performClick();
        waitUntil(settle::isFinishing);
        // The new order is read from index 0 of the server's list.
        Mall.Order order = MallServer.state().orders.get(0);
        assertEquals("李四", order.order_user);
        assertEquals("请下午送", order.note);
        assertEquals(147.0, order.money, 0.001);
        // The used coupon's status on the server is now "1".
        assertEquals("1", MallServer.user(MOBILE).coupons.get(0).status);
        assertTrue(MallServer.user(MOBILE).cart.isEmpty());
        ClickButtonActivity pay = next();
        assertEquals("￥147.00", text(pay, R.id.text_pay_price));
        assertEquals("订单编号：" + order.id, text(pay, R.id.text_pay_number));

        MallServer.reset();   // the same cart and coupon again: the next checkout starts with no address, coupon or note
        ClickButtonActivity again = checkOut(2);   // the milk at 3
        again.findViewById(R.id.text_order_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        pickAddress(again, 0);
        again.findViewById(R.id.text_order_pay).performClick();
        waitUntil(again::isFinishing);
        assertEquals("", MallServer.state().orders.get(0).coupon);
        assertEquals("", MallServer.state().orders.get(0).note);
        // No coupon and no note carried over, so the full 276.00 is charged.
        assertEquals(276.0, MallServer.state().orders.get(0).money, 0.001);
        assertEquals("￥276.00", text(next(), R.id.text_pay_price));
    }

    @Test
    public void refusesNoAddressAndACouponBelowItsThreshold() {
        ClickButtonActivity settle = checkOut(0);
        int orders = MallServer.state().orders.size();
        settle.findViewById(R.id.text_order_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Refused in the app: no order reaches the server.
        assertEquals(orders, MallServer.state().orders.size());

        pickCoupon(settle, "满50减5元");
        pickCoupon(settle, "满200减40元");   // replaces the usable one, and is not usable itself
        assertEquals("优惠券不可用", text(settle, R.id.text_settlement_coupon));
        // 152 is below the 200 threshold, so the label says 优惠券不可用 and the price stays 152.00.
        assertEquals("152.00", text(settle, R.id.text_settlement_pay));

        pickAddress(settle, 0);
        settle.findViewById(R.id.text_order_pay).performClick();
        waitUntil(settle::isFinishing);
        assertEquals(152.0, MallServer.state().orders.get(0).money, 0.001);
        // The order goes through at full price with no coupon.
        assertEquals("", MallServer.state().orders.get(0).coupon);
    }
}
