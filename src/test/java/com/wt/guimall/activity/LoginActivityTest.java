/*
 * Tests login. A good login keeps the token and mobile in Share, and a refused one leaves the
 * screen open with no token. Empty fields are asked for one at a time, and a stale token sent from
 * the Me tab ends the session and returns to LoginActivity.
 */
package com.wt.guimall.activity;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void logsInAndKeepsTheSession() {
        MainActivity main = logIn();
        assertNotNull(main.findViewById(R.id.viewpager_main));
        assertFalse(Share.getToken(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(MOBILE, Share.getMobile(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void showsTheRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, MOBILE);
        type(login, R.id.edit_login_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal comes back from a request on another thread, so the test waits for its
        // toast.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertEquals("", Share.getToken(login));
    }

    @Test
    public void asksForEachEmptyField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Read straight after the click with no wait: the empty-field checks answer at once,
        // before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_phone, MOBILE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aStaleSessionSendsTheUserBackToLogIn() {
        // A made-up token with the real uid, so only the token is wrong.
        Share.setToken(RuntimeEnvironment.getApplication(), "stale");
        Share.setUid(RuntimeEnvironment.getApplication(), MallServer.user(MOBILE).id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_main_person).performClick();
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Besides the redirect, the stored token is cleared.
        assertTrue(Share.getToken(main).isEmpty());
    }
}
