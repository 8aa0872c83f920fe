/*
 * These tests cover the registration screen opened from the login screen: requesting an SMS code,
 * the code button's countdown, reading the terms, and the checks on each field. askForCode types
 * NEW_MOBILE, taps the code button and waits for 60S, after which MallServer holds a code for that
 * number that the test types back. NEW_MOBILE must have no account beforehand, since a successful
 * registration is shown by a user existing afterwards with the typed password.
 */
package com.wt.guimall.fragment.person;

import android.os.Looper;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterFragmentTest extends AppTestCase {
    /**
     * The last test asserts that the server holds neither a user nor a code for this number.
     */
    private static final String NEW_MOBILE = "13700000001";

    /** The register screen, opened from the login screen's link. */
    private static ClickButtonActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_login_register).performClick();
        return next();
    }

    private static void askForCode(ClickButtonActivity activity) {
        type(activity, R.id.edit_register_phone, NEW_MOBILE);
        activity.findViewById(R.id.text_register_code).performClick();
        waitUntil(() -> text(activity, R.id.text_register_code).equals("60S"));
    }

    @Test
    public void registersWithTheSmsCodeAfterReadingTheTerms() {
        ClickButtonActivity activity = open();
        askForCode(activity);
        // While counting down, the code button cannot be clicked, so a second request cannot be
        // sent.
        assertFalse(activity.findViewById(R.id.text_register_code).isClickable());

        // The terms link uses the id text_recharge_xie, the same id as the recharge screen's terms
        // link.
        activity.findViewById(R.id.text_recharge_xie).performClick();
        ClickButtonActivity terms = next();
        waitUntil(() -> text(terms, R.id.text_about_content).startsWith("欢迎注册"));
        assertEquals("注册协议", terms.textTop.getText().toString());

        type(activity, R.id.edit_register_code, MallServer.smsCode(NEW_MOBILE));
        type(activity, R.id.edit_register_pwd, "abc123");
        activity.findViewById(R.id.btn_register).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("abc123", MallServer.user(NEW_MOBILE).password);
    }

    @Test
    public void theCodeButtonCountsDownAndComesBack() {
        ClickButtonActivity activity = open();
        askForCode(activity);
        // idleFor advances the main looper 30 s, running the ticks due in that time: 60 − 30
        // leaves 30S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30S", text(activity, R.id.text_register_code));
        assertFalse(activity.findViewById(R.id.text_register_code).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After the full 60 s the label is restored and the button is clickable again.
        assertEquals("获取验证码", text(activity, R.id.text_register_code));
        assertTrue(activity.findViewById(R.id.text_register_code).isClickable());
    }

    @Test
    public void asksForEachEmptyFieldAndShowsARefusal() {
        ClickButtonActivity activity = open();
        // With no phone, the code button and the register button give different messages; register
        // then asks for the code and the password, one more field filled per tap.
        activity.findViewById(R.id.text_register_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_register_phone, NEW_MOBILE);
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_register_code, "123456");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_register_pwd, "abc123");
        activity.findViewById(R.id.btn_register).performClick();
        // No code was ever requested here, so 123456 is refused, and the refusal arrives
        // asynchronously and must be awaited.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A seven-digit number is refused when a code is asked for, after which the server holds
        // no code and no user for NEW_MOBILE.
        type(activity, R.id.edit_register_phone, "1370000");
        activity.findViewById(R.id.text_register_code).performClick();
        waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MallServer.smsCode(NEW_MOBILE));
        assertNull(MallServer.user(NEW_MOBILE));
    }
}
