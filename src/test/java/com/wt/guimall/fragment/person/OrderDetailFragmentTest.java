/*
 * These tests cover the screens opened from rows of my orders' all tab, using GoodsActivityTest
 * helpers, against orders held in MallServer's state. openRow taps a row and takes the next
 * activity, and screen reports which fragment fills frame_click, because the same activity hosts
 * pay, detail, refund or settlement. Each test depends on where the seeded orders sit: row 0 is
 * the unpaid 202401010001, row 1 is 202401010002, row 2 is a paid order, row 3 is the refund for
 * 202401010007, and row 5 is a completed order.
 */
package com.wt.guimall.fragment.person;

import android.support.v7.widget.RecyclerView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.GoodsActivityTest;
import com.wt.guimall.fragment.car.SettlementFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailFragmentTest extends AppTestCase {

    /** Taps row i of the "all" tab and builds the screen it opens. */
    private static ClickButtonActivity openRow(GoodsActivity goods, int i) {
        RecyclerView all = GoodsActivityTest.list(goods, 0, 7);
        GoodsActivityTest.row(all, i).performClick();
        return next();
    }

    private static Object screen(ClickButtonActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_click);
    }

    @Test
    public void showsOrdersActsOnThemAndShowsARefund() {
        GoodsActivity goods = GoodsActivityTest.openOrders(R.id.relative_person_all);
        Mall.Order order = MallServer.state().order("202401010001");
        ClickButtonActivity detail = openRow(goods, 0);
        assertTrue(screen(detail) instanceof OrderDetailFragment);
        assertEquals("待支付", text(detail, R.id.text_detail_type));
        assertEquals("订单编号：202401010001", text(detail, R.id.text_detail_number));
        assertEquals(order.address, text(detail, R.id.text_detail_address));
        // Locale.US keeps the decimal point a dot whatever the default locale is.
        assertEquals(String.format(Locale.US, "￥%.2f", order.money), text(detail, R.id.text_detail_money));
        assertNotNull(find(detail.getWindow().getDecorView(), order.items.get(1).shopname));
        // Pay opens a separate screen hosting OrderPayFragment while the detail stays open, so
        // cancel can still be tapped on it afterwards.
        click(detail, "去支付");
        assertTrue(screen(next()) instanceof OrderPayFragment);
        click(detail, "取消订单");
        waitUntil(detail::isFinishing);
        // Cancelling sets the order's status to "5" and closes the detail.
        assertEquals("5", order.status);

        ClickButtonActivity done = openRow(goods, 5);
        assertEquals("已完成", text(done, R.id.text_detail_type));
        click(done, "再来一单");
        // The reorder screen starts only after some delay, hence the wait before next().
        waitUntil(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertTrue(screen(next()) instanceof SettlementFragment);

        ClickButtonActivity refund = openRow(goods, 3);
        assertTrue(screen(refund) instanceof RefundDetailFragment);
        assertEquals("订单编号：202401010007", text(refund, R.id.text_refund_number));
        assertEquals("不想买了，买其他的", text(refund, R.id.text_refund_refuse));
        assertEquals("拍错了规格", text(refund, R.id.text_shuo));
        GoodsActivityTest.row(refund.findViewById(R.id.recycler_message), 0).performClick();
        assertEquals("8", shadowOf(refund).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void showsAPaidOrderWithNoDeliveryTimeYet() {
        // With ps_time set to 0 the paid order must show an empty delivery time.
        MallServer.state().order("202401010002").ps_time = 0;
        ClickButtonActivity detail = openRow(GoodsActivityTest.openOrders(R.id.relative_person_all), 1);
        assertEquals("订单编号：202401010002", text(detail, R.id.text_detail_number));
        assertEquals("", text(detail, R.id.text_detail_time));
    }

    @Test
    public void showsTheRefusedCancel() {
        ClickButtonActivity detail = openRow(GoodsActivityTest.openOrders(R.id.relative_person_all), 2);
        click(detail, "取消订单");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The server refuses the cancel: its message is toasted, the screen stays open and the
        // status remains "3".
        assertEquals("该订单已付款，不能取消，请申请退款", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("3", MallServer.state().order("202401010003").status);
    }
}
