/*
 * These tests cover paying an unpaid order from the balance. openPay reaches the pay screen
 * through my orders' to-pay tab, and enter taps submit and types six digits into the password
 * dialog that appears. enter resets toasts first and then waits for a new one, so each call
 * returns once the reply to that payment attempt has been shown. Results are checked on the
 * order's status and the user's balance in MallServer.
 */
package com.wt.guimall.fragment.person;

import android.app.Dialog;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.GoodsActivityTest;
import com.wt.guimall.weight.PayPsdInputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderPayFragmentTest extends AppTestCase {
    private static final String ORDER = "202401010001";

    /** Opens the order to pay from my orders' "to pay" tab and taps its pay button. */
    private static ClickButtonActivity openPay() {
        GoodsActivity goods = GoodsActivityTest.openOrders(R.id.linear_person_payment);
        GoodsActivityTest.row(GoodsActivityTest.list(goods, 1, 1), 0).findViewById(R.id.text_order_pay).performClick();
        return next();
    }

    /** Taps pay, then types the six digits into the password dialog. */
    private static Dialog enter(ClickButtonActivity pay, String password) {
        ShadowToast.reset();
        pay.findViewById(R.id.btn_pay_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PayPsdInputView) dialog.findViewById(R.id.password)).setText(password);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return dialog;
    }

    @Test
    public void paysFromTheBalanceWithThePayPassword() {
        Mall.Order order = MallServer.state().order(ORDER);
        String money = String.format(Locale.US, "%.2f", order.money);
        ClickButtonActivity pay = openPay();
        assertEquals("支付页面", text(pay, R.id.text_click_top));
        assertEquals("订单编号：" + ORDER, text(pay, R.id.text_pay_number));
        assertEquals("￥" + money, text(pay, R.id.text_pay_price));

        // 123456 is the pay password this account is expected to hold.
        Dialog dialog = enter(pay, "123456");
        assertEquals("￥" + money, ((TextView) dialog.findViewById(R.id.text_cancel_price)).getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals("2", order.status);
        // The seeded balance of 575.70 drops by exactly the order amount; the 0.001 delta absorbs
        // floating-point error.
        assertEquals(575.70 - order.money, MallServer.user(MOBILE).balance, 0.001);
    }

    @Test
    public void refusesAWrongPasswordAndATooLowBalance() {
        ClickButtonActivity pay = openPay();
        enter(pay, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // A balance of 1 is below the order amount, so the correct password now fails on funds,
        // the status stays "1" and nothing is deducted.
        MallServer.user(MOBILE).balance = 1;
        enter(pay, "123456");
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("1", MallServer.state().order(ORDER).status);
        assertEquals(1, MallServer.user(MOBILE).balance, 0.001);
    }
}
