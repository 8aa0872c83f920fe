/*
 * Tests the order list screen reached from the Me tab, against the seeded orders on the back-end
 * replacement. openOrders logs in and opens the screen, page finds one tab's fragment, list waits
 * for that tab's row count, and row scrolls a row into view. describe turns a row into "number
 * label: buttons", so one string comparison checks both the state label and which action buttons
 * are shown. The tests tap those buttons and check both the row and the server's order status,
 * then cover tabs, pull-to-refresh after a server-side shipment, and paging.
 */
package com.wt.guimall.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.fragment.car.SettlementFragment;
import com.wt.guimall.fragment.person.OrderPayFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsActivityTest extends AppTestCase {
    /**
     * The order here is the order of button texts in describe's output, e.g. "取消订单 立即付款" rather
     * than the reverse.
     */
    private static final int[] BUTTONS = {R.id.text_order_cancel, R.id.text_order_pay, R.id.text_order_refund,
            R.id.text_order_return, R.id.text_order_delivery, R.id.text_order_again, R.id.text_order_comment};

    /** Logs in and opens my orders from the Me tab entry with that id. */
    public static GoodsActivity openOrders(int entry) {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(entry).performClick();
        return next();
    }

    private static View page(GoodsActivity goods, int tab) {
        // The tag is the one FragmentPagerAdapter gives each page it adds, built from the pager id
        // and the page position, so the page must already have been created by the pager.
        Fragment f = goods.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_goods + ":" + tab);
        return f.getView();
    }

    /** The order list of one tab, once it holds that many rows. */
    public static RecyclerView list(GoodsActivity goods, int tab, int rows) {
        RecyclerView list = page(goods, tab).findViewById(R.id.recycler_message);
        // Waits for the exact count, so a list that ends up longer never matches and waitUntil
        // fails after its 15 s.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Row i, scrolled into view (null while the list reloads). */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // Advances the main looper up to 20 times 50 ms (1 s) until the row has a view, or stops
        // early once i is past the adapter's end (the list reloaded shorter); the result is then
        // null.
        for (int n = 0; n < 20; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (i >= list.getAdapter().getItemCount() || list.getLayoutManager().findViewByPosition(i) != null) break;
        }
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** "number label: shown buttons" of row i. */
    private static String describe(RecyclerView list, int i) {
        View row = row(list, i);
        // An empty string keeps a waitUntil polling while the list reloads, instead of throwing.
        if (row == null) return "";
        StringBuilder s = new StringBuilder(text(row, R.id.text_order_number).replace("订单编号：", "") + " " + text(row, R.id.text_order_type) + ":");
        for (int id : BUTTONS) if (row.findViewById(id).getVisibility() == View.VISIBLE) s.append(" ").append(text(row, id));
        return s.toString();
    }

    private static List<String> numbers(RecyclerView list) {
        List<String> l = new ArrayList<>();
        // Each row is scrolled into view first because the RecyclerView only has views for the
        // rows it has laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) l.add(text(row(list, i), R.id.text_order_number).replace("订单编号：", ""));
        return l;
    }

    @Test
    public void paysCancelsConfirmsAndBuysAgainFromTheList() {
        GoodsActivity goods = openOrders(R.id.relative_person_all);
        RecyclerView all = list(goods, 0, 7);

        // Pay opens another activity but leaves this list in place, so row 0 can still be
        // cancelled next.
        row(all, 0).findViewById(R.id.text_order_pay).performClick();
        ClickButtonActivity pay = next();
        assertTrue(pay.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof OrderPayFragment);

        row(all, 0).findViewById(R.id.text_order_cancel).performClick();
        // After the cancel, the row offers only 再来一单 and the server holds status "5" for the
        // order.
        waitUntil(() -> describe(all, 0).equals("202401010001 订单已取消: 再来一单"));
        assertEquals("5", MallServer.state().order("202401010001").status);

        // Row 2 is the 待收货 order; confirming receipt makes it 待评价 with server status "9".
        row(all, 2).findViewById(R.id.text_order_delivery).performClick();
        waitUntil(() -> describe(all, 2).equals("202401010003 待评价: 再来一单 去评价"));
        assertEquals("9", MallServer.state().order("202401010003").status);

        row(all, 5).findViewById(R.id.text_order_again).performClick();
        // Buy-again starts its activity only later, so the test waits for the start before
        // building it.
        waitUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        ClickButtonActivity settle = next();
        assertTrue(settle.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof SettlementFragment);
        assertNotNull(find(settle.getWindow().getDecorView(), MallServer.state().order("202401010005").items.get(0).shopname));
    }

    @Test
    public void eachStateShowsItsButtons() {
        RecyclerView all = list(openOrders(R.id.relative_person_all), 0, 7);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) rows.add(describe(all, i));
        // Per state: 待付款 cancel and pay, 待配送 refund only, 待收货 return and confirm, and every later
        // state 再来一单, with 去评价 only on 待评价.
        assertEquals(Arrays.asList("202401010001 待付款: 取消订单 立即付款", "202401010002 待配送: 申请退款",
                "202401010003 待收货: 申请退货 确认收货", "202401010007 退款中: 再来一单", "202401010004 待评价: 再来一单 去评价",
                "202401010005 订单已完成: 再来一单", "202401010006 订单已取消: 再来一单"), rows);
    }

    @Test
    public void eachTabShowsItsState() {
        GoodsActivity goods = openOrders(R.id.linear_person_payment);
        // The payment entry opens the pager on tab 1, not on the all tab.
        assertEquals(1, ((ViewPager) goods.findViewById(R.id.viewpager_goods)).getCurrentItem());
        String[] expected = {"202401010001", "202401010002", "202401010003", "202401010004", "202401010007"};
        // Tabs 1 to 5 each hold exactly one seeded order, e.g. tab 5 only 202401010007.
        for (int tab = 1; tab <= 5; tab++) assertEquals(Arrays.asList(expected[tab - 1]), numbers(list(goods, tab, 1)));
    }

    @Test
    public void shippingMovesAnOrderToReceive() {
        GoodsActivity goods = openOrders(R.id.linear_person_recipient);
        RecyclerView toReceive = list(goods, 3, 1);
        // The shipment happens on the server only; the app sees it after the pull-down refresh
        // (100 to 400) below.
        assertTrue(MallServer.ship("202401010002"));
        drag(page(goods, 3).findViewById(R.id.refresh_view), 100, 400);
        waitUntil(() -> toReceive.getAdapter().getItemCount() == 2);
        assertEquals("202401010002 待收货: 申请退货 确认收货", describe(toReceive, 0));
        drag(page(goods, 2).findViewById(R.id.refresh_view), 100, 400);
        // Tab 2 is refreshed as well and, with its only order moved, shows the no-data view.
        waitUntil(() -> page(goods, 2).findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pagesTheOrders() {
        Mall.Order seed = MallServer.state().order("202401010006");
        for (int i = 10; i < 20; i++) {
            Mall.Order o = new Mall.Order();
            // Times fall as i rises, so 202301010019 is the oldest added order, and the assertion
            // below expects it last.
            o.id = "2023010100" + i; o.uid = seed.uid; o.status = "5"; o.items = seed.items; o.time = seed.time - i;
            MallServer.state().orders.add(o);
        }
        GoodsActivity goods = openOrders(R.id.relative_person_all);
        RecyclerView all = list(goods, 0, 10);
        // Scrolling to row 9 puts the list at its end, which the upward drag (400 to 100) needs to
        // load the next page.
        row(all, 9);
        drag(page(goods, 0).findViewById(R.id.refresh_view), 400, 100);
        // The first page holds 10 rows, and the next page brings the total to 17 = 7 seeded + 10
        // added.
        waitUntil(() -> all.getAdapter().getItemCount() == 17);
        assertEquals("202301010019", numbers(all).get(16));
    }
}
