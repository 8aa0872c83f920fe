/*
 * Robolectric tests drive the password-reset and pay-password screens through their widgets and
 * check the results in MallServer's user records. Each test starts from a LoginActivity, either
 * following its link or logging in, and takes each newly started screen with next(). submit
 * performs the shared sequence: request an SMS code, wait for the countdown to start, type the
 * code the server recorded for that mobile, fill both password fields and confirm. The tests
 * expect the server to hold an account for MOBILE with password PASSWORD, and an account for
 * EMPTY_MOBILE that also logs in with PASSWORD.
 */
package com.wt.guimall.fragment.person;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetFragmentTest extends AppTestCase {
    /**
     * This second account's pay screen first shows the set-pay-password title, so it is expected
     * to start without a pay password.
     */
    private static final String EMPTY_MOBILE = "13900000000";

    /** The forgotten-password screen, opened from the login screen's link. */
    private static ClickButtonActivity openForgotten() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_login_forget).performClick();
        return next();
    }

    /** Gets an SMS code for the mobile shown, types it and the two passwords and confirms. */
    private static void submit(ClickButtonActivity activity, String mobile, String pwd, String pwd2) {
        activity.findViewById(R.id.text_register_code).performClick();
        // The code button reading 60S shows that the request went out and the countdown began;
        // only then is the server's code read, because before that it may hold none for this
        // mobile.
        waitUntil(() -> text(activity, R.id.text_register_code).equals("60S"));
        type(activity, R.id.edit_forget_code, MallServer.smsCode(mobile));
        type(activity, R.id.edit_forget_pwd, pwd);
        type(activity, R.id.edit_forget_password, pwd2);
        activity.findViewById(R.id.btn_forget_sure).performClick();
    }

    @Test
    public void resetsTheForgottenPassword() {
        ClickButtonActivity activity = openForgotten();
        type(activity, R.id.edit_forget_phone, MOBILE);
        submit(activity, MOBILE, "654321", "654321");
        // Finishing the screen and starting LoginActivity next show that a reset sends the user
        // back to log in.
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("654321", MallServer.user(MOBILE).password);
    }

    @Test
    public void setsAndChangesThePayPasswordAndChangesThePasswordFromSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, EMPTY_MOBILE);
        type(login, R.id.edit_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        MainActivity main = next();
        main.findViewById(R.id.radio_main_person).performClick();
        // Waiting for this account's phone number on the Me tab makes sure the session is loaded
        // before settings are opened.
        waitUntil(() -> text(main, R.id.text_person_phone).equals(EMPTY_MOBILE));
        main.findViewById(R.id.image_person_setting).performClick();
        ClickButtonActivity settings = next();

        // The same settings row opens the set screen now and the change screen later; the title
        // tells which mode it is in.
        settings.findViewById(R.id.relative_setting_pay).performClick();
        ClickButtonActivity pay = next();
        assertEquals("设置支付密码", text(pay, R.id.text_top));
        submit(pay, EMPTY_MOBILE, "112233", "112233");
        waitUntil(pay::isFinishing);
        assertEquals("112233", MallServer.user(EMPTY_MOBILE).pay_password);

        settings.findViewById(R.id.relative_setting_pay).performClick();
        ClickButtonActivity change = next();
        assertEquals("修改支付密码", text(change, R.id.text_top));
        // In change mode the first password field takes the current pay password 112233 and the
        // second the new one, and 445566 is what gets stored.
        submit(change, EMPTY_MOBILE, "112233", "445566");
        waitUntil(change::isFinishing);
        assertEquals("445566", MallServer.user(EMPTY_MOBILE).pay_password);

        // The login password is changed from settings on the same screen, with the old password
        // PASSWORD first and the new abcdef second.
        settings.findViewById(R.id.text_login_forget).performClick();
        ClickButtonActivity password = next();
        submit(password, EMPTY_MOBILE, PASSWORD, "abcdef");
        waitUntil(password::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("abcdef", MallServer.user(EMPTY_MOBILE).password);
        // An empty stored uid and a finishing MainActivity show that changing the login password
        // also logs the user out.
        assertEquals("", Share.getUid(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusesAWrongSmsCodeWithTheServersMessage() {
        ClickButtonActivity activity = openForgotten();
        type(activity, R.id.edit_forget_phone, MOBILE);
        activity.findViewById(R.id.text_register_code).performClick();
        // Unlike submit, this waits for the server to hold a code rather than for the countdown
        // text.
        waitUntil(() -> MallServer.smsCode(MOBILE) != null);
        // The chosen code always differs from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        type(activity, R.id.edit_forget_code, MallServer.smsCode(MOBILE).equals("000000") ? "000001" : "000000");
        type(activity, R.id.edit_forget_pwd, "654321");
        type(activity, R.id.edit_forget_password, "654321");
        activity.findViewById(R.id.btn_forget_sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, MallServer.user(MOBILE).password);
    }

    @Test
    public void checksEachEmptyFieldAndTheRepeatedPassword() {
        ClickButtonActivity activity = openForgotten();
        // With an empty form the code button only toasts, because it checks the phone field first.
        activity.findViewById(R.id.text_register_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Confirm checks the fields in order: phone, code, password, then the repeat; each step
        // fills one more field to reach the next message.
        activity.findViewById(R.id.btn_forget_sure).performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_forget_phone, MOBILE);
        activity.findViewById(R.id.btn_forget_sure).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_forget_code, "123456");
        activity.findViewById(R.id.btn_forget_sure).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_forget_pwd, "654321");
        type(activity, R.id.edit_forget_password, "654322");
        activity.findViewById(R.id.btn_forget_sure).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A dialog exists by now but is not showing, and the stored password below is unchanged,
        // so the mismatch stops the reset.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PASSWORD, MallServer.user(MOBILE).password);
    }
}
