/*
 * Checks the balance screen and its dated record search, both reached from the Me tab. openBalance
 * logs in and waits for the balance on the Me tab and then on the balance screen, so that later
 * reads see loaded values. The date rows open a dialog with year, month and day wheels. pick turns
 * those wheels to today plus an offset in days and presses the sure button; turn fires the wheel
 * listener by hand. The tests check how many records the search leaves and which orders of picks
 * the screen refuses.
 */
package com.wt.guimall.fragment.person;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BalanceFragmentTest extends AppTestCase {

    /** Me tab, balance, then the records between 9 and 5 days ago. */
    @Test
    public void showsTheBalanceAndTheRecordsBetweenTwoDates() {
        ClickButtonActivity balance = openBalance();
        assertEquals("2张", text(balance, R.id.text_balance_coupon));
        assertEquals("722分", text(balance, R.id.text_balance_integral));
        balance.findViewById(R.id.linear_record).performClick();
        ClickButtonActivity records = next();
        RecyclerView list = records.findViewById(R.id.recycler_message);
        // Before any filter, seven records are listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        pick(records, R.id.relative_record_start, -9);
        // Records are searched from 9 days ago to 5 days ago, and 2 of the 7 fall in that range.
        pick(records, R.id.relative_record_end, -5);
        records.findViewById(R.id.text_record_search).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(find(list, "余额充值（微信）"));
        assertNotNull(find(list, "-101.60"));
    }

    @Test
    public void refusesASearchWithoutBothDatesOrWithTheEndFirst() {
        ClickButtonActivity balance = openBalance();
        balance.findViewById(R.id.linear_record).performClick();
        ClickButtonActivity records = next();
        RecyclerView list = records.findViewById(R.id.recycler_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        pick(records, R.id.relative_record_start, -5);
        records.findViewById(R.id.text_record_search).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        // An end 9 days ago against a start 5 days ago is refused: the toast shows, the dialog
        // stays open and the end label stays empty.
        Dialog end = pick(records, R.id.relative_record_end, -9);
        assertEquals("结束时间要大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(true, end.isShowing());
        assertEquals("", text(records, R.id.text_record_end));
        // With only a start picked, the search is still refused.
        records.findViewById(R.id.text_record_search).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        pick(records, R.id.relative_record_end, -5);
        pick(records, R.id.relative_record_start, -3);
        // After the end is set to 5 days ago and the start to 3 days ago, an end 4 days ago closes
        // its dialog.
        assertEquals(false, pick(records, R.id.relative_record_end, -4).isShowing());
    }

    static ClickButtonActivity openBalance() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        // openBalance is package-visible so other tests can reach the balance screen; it waits for
        // the Me tab's balance first.
        waitUntil(() -> text(main, R.id.text_person_balance).equals("￥575.70"));
        main.findViewById(R.id.linear_person_balance).performClick();
        ClickButtonActivity balance = next();
        waitUntil(() -> text(balance, R.id.text_balance_price).equals("575.70"));
        return balance;
    }

    /** Opens the date dialog with that row, turns the wheels to today plus days, taps sure. */
    private static Dialog pick(ClickButtonActivity activity, int row, int days) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The offset may be negative, and Calendar.add carries across months and years; for
        // example, the 3rd of a month minus 9 days lands in the month before.
        day.add(Calendar.DAY_OF_MONTH, days);
        turn(dialog, "year", day.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to give the wheel's month number.
        turn(dialog, "month", day.get(Calendar.MONTH) + 1);
        turn(dialog, "day", day.get(Calendar.DAY_OF_MONTH));
        // The wheels and the sure button are found by their tags in the dialog's window.
        dialog.getWindow().getDecorView().findViewWithTag("sure").performClick();
        return dialog;
    }

    private static void turn(Dialog dialog, String wheel, int value) {
        NumberPicker picker = dialog.getWindow().getDecorView().findViewWithTag(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the test calls onValueChange
        // itself with the old and new values, just as a user's turn would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }
}
