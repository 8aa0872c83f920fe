/*
 * These tests cover the recharge screen reached from the balance screen through
 * BalanceFragmentTest.openBalance. They check the explanation dialog and the terms screen, and
 * that confirming a recharge appends a record whose amount and title reflect the chosen tile or
 * typed amount and the payment method, while the balance itself is not raised. last reads that
 * newest record.
 */
package com.wt.guimall.fragment.person;

import android.app.Dialog;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RechargeFragmentTest extends AppTestCase {

    /** Explanation, terms, the 500 tile by WeChat: the payment service leaves it unpaid, so the balance stays. */
    @Test
    public void rechargesATileAndTheBalanceWaitsForThePayment() {
        ClickButtonActivity recharge = openRecharge();
        recharge.findViewById(R.id.text_recharge_explain).performClick();
        // The wait ends only when the latest dialog is the explanation, one that contains
        // text_explain_title.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_explain_title) != null);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) explain.findViewById(R.id.text_explain_title)).getText().toString().contains("单次充值金额不少于1元"));
        explain.findViewById(R.id.image_explain_close).performClick();
        assertFalse(explain.isShowing());

        recharge.findViewById(R.id.text_recharge_xie).performClick();
        ClickButtonActivity terms = next();
        assertEquals("充值协议", terms.textTop.getText().toString());
        waitUntil(() -> text(terms, R.id.text_about_content).startsWith("充值前请仔细阅读本协议"));

        recharge.findViewById(R.id.text_recharge_five).performClick();
        recharge.findViewById(R.id.relative_recharge_wei).performClick();
        recharge.findViewById(R.id.btn_recharge_sure).performClick();
        // A record for the full 500 is created with status "0", and the balance is compared
        // exactly, with a delta of 0, against its starting value.
        waitUntil(recharge::isFinishing);
        Mall.Record last = last();
        assertEquals(500, last.money, 0);
        assertEquals("余额充值（微信）", last.title);
        assertEquals("0", last.status);
        assertEquals(575.70, MallServer.user(MOBILE).balance, 0);
    }

    @Test
    public void aTypedAmountWinsOverTheTileAndMustBePositive() {
        ClickButtonActivity recharge = openRecharge();
        // The ten tile is chosen first, yet the typed 0 is refused, so the typed field is what
        // gets checked.
        recharge.findViewById(R.id.text_recharge_ten).performClick();
        type(recharge, R.id.edit_recharge_price, "0");
        recharge.findViewById(R.id.btn_recharge_sure).performClick();
        waitUntil(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        type(recharge, R.id.edit_recharge_price, "88");
        recharge.findViewById(R.id.btn_recharge_sure).performClick();
        waitUntil(recharge::isFinishing);
        // The typed 88 is recorded rather than the tile's amount; no method was tapped here, so
        // the title names the method selected by default, unlike the first test's.
        assertEquals(88, last().money, 0);
        assertEquals("余额充值（支付宝）", last().title);
    }

    private static ClickButtonActivity openRecharge() {
        ClickButtonActivity balance = BalanceFragmentTest.openBalance();
        balance.findViewById(R.id.linear_balance_recharge).performClick();
        return next();
    }

    private static Mall.Record last() {
        List<Mall.Record> records = MallServer.user(MOBILE).records;
        // This throws on an empty list; each test calls it only after a recharge has been
        // confirmed.
        return records.get(records.size() - 1);
    }
}
