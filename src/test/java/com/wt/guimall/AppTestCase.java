package com.wt.guimall;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.main.MainFragment;
import com.wt.guimall.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the back-end replacement (stubs/server), which starts here and goes back to its seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";

    @Before
    public void startServer() throws Exception {
        // Runs before every test; reset() then brings back the seed, so no test sees what the
        // previous one changed.
        MallServer.start();
        MallServer.reset();
    }

    /** FileProvider keeps its folders in a static cache, but each test has its own folders (photo screens use them). */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // Reads the private static field by name. If that field is renamed, this throws
        // NoSuchFieldException before any test runs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Lets the replies still under way come in now: one landing in the next test's looper would touch this test's windows. */
    @After
    public void takeTheLateReplies() throws Exception {
        ThreadPoolExecutor pool = requests();
        // Finished tasks alone are not enough, because a reply reaches the main looper after its
        // task ends. The looper must be idle too.
        waitUntil(() -> pool.getCompletedTaskCount() == pool.getTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Keeps the app's requests from going out until the latch is counted down. */
    protected static CountDownLatch holdRequests() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPoolExecutor pool = requests();
        // One blocking task per possible thread keeps every thread busy, so the app's requests
        // wait until the latch opens.
        for (int i = 0; i < pool.getMaximumPoolSize(); i++) {
            pool.execute(() -> {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set for the pool thread instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
            });
        }
        return latch;
    }

    private static ThreadPoolExecutor requests() throws Exception {
        // Reaches the private field "executor" of the HttpUtils singleton by reflection, so a
        // rename breaks every test that holds or drains requests.
        Field field = HttpUtils.class.getDeclaredField("executor");
        field.setAccessible(true);
        return (ThreadPoolExecutor) field.get(HttpUtils.getInstance());
    }

    /** Every request that carries the user's uid and token goes over HTTPS. */
    @After
    public void sendNoTokenInClear() {
        // Compares with an empty list so that a failure prints the calls that were sent in clear.
        assertEquals(Collections.emptyList(), MallServer.apiCallsInClear());
    }

    /** Lets the main looper run until the condition holds; replies come in on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The limit is 15 s of wall time. The condition is checked after each idle pass, so
        // waitUntil(() -> true) just runs what the looper holds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Gives the request threads time to post their replies before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() {
        // Taking the intent removes it, so each started activity can be built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a launch
            // would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user in through LoginActivity and returns the MainActivity it opens. */
    protected static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, MOBILE);
        type(login, R.id.edit_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The activity finishes only once the server's reply is in.
        waitUntil(login::isFinishing);
        return next();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The class name of the activity the app started last. */
    protected static String nextStarted() {
        // Takes the intent as next() does. If nothing was started, this throws
        // NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** A fresh start (no city chosen yet) on a phone that is in the given city. */
    protected static void locateIn(String city) {
        try {
            // city_name is static, so a city from an earlier test would otherwise still be set.
            Field name = MainFragment.class.getDeclaredField("city_name");
            name.setAccessible(true);
            name.set(null, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates only feed the geocoder, which answers with the given city for any
        // position.
        location.setLatitude(23.13);
        location.setLongitude(113.26);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        shadowOf(GeocodeSearch.getGeocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    /**
     * Drags a finger over the view from one height to the other in 50 px steps. On a pull layout 100 to 400 refreshes,
     * 400 to 100 (at the list's end) loads the next page.
     */
    protected static void drag(View view, int fromY, int toY) {
        // Every event carries the same time, so the gesture takes no clock time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // One move per 50 px: 100 to 400 gives moves at 150, 200 … 400. A leftover under 50 px is
        // covered by the UP at toY.
        for (int i = 1; i <= Math.abs(toY - fromY) / 50; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, fromY + Integer.signum(toY - fromY) * 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The first shown view whose text is exactly this. */
    protected static View find(View root, String text) {
        // Hidden views and everything under them are skipped. The search is depth-first, so the
        // first match in child order wins.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }
}
