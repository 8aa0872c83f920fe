/*
 * Walks from the main screen's person tab into settings and checks the two password screens that
 * settings opens. It then logs out and checks that the login screen starts, the main activity
 * finishes, the stored token becomes empty and the goodsinfo table is emptied.
 */
package com.wt.guimall.fragment.person;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.sqlite.DatabaseHelper;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingFragmentTest extends AppTestCase {

    @Test
    public void opensThePasswordScreensAndLogsOutClearingTheSearchHistory() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        // The person page fills in the phone number only once the user data has arrived, so the
        // test waits for that first.
        waitUntil(() -> text(main, R.id.text_person_phone).equals(MOBILE));
        main.findViewById(R.id.image_person_setting).performClick();
        ClickButtonActivity settings = next();
        assertEquals("设置", settings.textTop.getText().toString());
        assertEquals("去修改", text(settings, R.id.text_setting_pay));

        settings.findViewById(R.id.relative_setting_pay).performClick();
        assertEquals("修改支付密码", text(next(), R.id.text_top));
        settings.findViewById(R.id.text_login_forget).performClick();
        ClickButtonActivity password = next();
        assertEquals("修改密码", text(password, R.id.text_top));
        assertEquals("原密码", text(password, R.id.text_forget_type));

        // A row is seeded into the app's own goodsinfo table so that the logout's clearing can be
        // seen; on an already empty table the final count of 0 would prove nothing.
        SQLiteDatabase db = new DatabaseHelper(settings).getWritableDatabase();
        ContentValues word = new ContentValues();
        word.put("name", "苹果");
        db.insert("goodsinfo", null, word);
        settings.findViewById(R.id.btn_setting_loginout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the logout prompt; canceling it would leave everything in place.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(settings::isFinishing);

        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(main.isFinishing());
        assertEquals("", Share.getToken(main));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "goodsinfo"));
    }
}
