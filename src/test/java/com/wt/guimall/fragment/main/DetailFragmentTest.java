/*
 * Robolectric tests of a product's detail screen, opened by tapping the apple tile on the home
 * page of Guangzhou. The helpers here are shared with the review tests: they open a detail from a
 * tile and tap a button while waiting for its toast. A logged-in user sees the product facts,
 * toggles the favourite, adds to the cart and buys. A visitor is sent to login by every action,
 * and so is a user whose server session has been reset.
 */
package com.wt.guimall.fragment.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.car.SettlementFragment;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DetailFragmentTest extends AppTestCase {
    static final String APPLE = "烟台红富士苹果 5斤装";

    /** Taps the home page's tile of the apple (a favourite of the seeded user) and opens its detail. */
    static ClickButtonActivity openApple(Activity main) {
        return tapTile(main, APPLE);
    }

    /** Taps the product tile that shows this name and waits for the detail it opens. */
    static ClickButtonActivity tapTile(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // Detail screens also show related tiles, so this works from the home page or from another
        // detail.
        waitUntil(() -> find(root, name) != null);
        View tile = find(root, name);
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        ClickButtonActivity detail = next();
        // The screen counts as loaded only when the name field shows the tapped name.
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof DetailFragment);
        waitUntil(() -> text(detail, R.id.text_detail_name).equals(name));
        return detail;
    }

    static void tap(Activity activity, int id, String toast) {
        // Clearing earlier toasts stops an old toast with the same text from ending the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheProductAndFavouritesAddsToCartAndBuys() {
        locateIn("广州");
        ClickButtonActivity detail = openApple(logIn());
        assertEquals("￥39.90", text(detail, R.id.text_detail_price));
        assertEquals("月销320件", text(detail, R.id.text_detail_xiao));
        assertEquals("5斤装", text(detail, R.id.text_detail_gui));
        assertEquals("山东烟台", text(detail, R.id.text_detail_chan));
        // The count in brackets matches the two reviews shown in the review list.
        assertEquals("（2）", text(detail, R.id.text_detail_comment_number));
        View root = detail.getWindow().getDecorView();
        assertNotNull(find(root, "苹果很甜很脆，包装完好。"));
        // The related list holds 3 items, one of them the pear.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler_detail)).getAdapter().getItemCount());
        assertNotNull(find(root, "砀山酥梨 3斤装"));

        Mall.User user = MallServer.user(MOBILE);
        // Product "1" is already a favourite of the seeded user, so the first tap cancels it and
        // the second adds it back.
        tap(detail, R.id.image_detail_collection, "已取消收藏");
        assertFalse(user.favourites.contains("1"));
        tap(detail, R.id.image_detail_collection, "收藏成功");
        assertTrue(user.favourites.contains("1"));

        detail.findViewById(R.id.text_detail_car).performClick();
        waitUntil(() -> "添加成功，在购物车等待亲！".equals(ShadowToast.getTextOfLatestToast()));
        // A single add puts one unit of product "1" into the server-side cart.
        assertTrue(user.cart.stream().anyMatch(c -> c.shop_id.equals("1") && c.num == 1));

        detail.findViewById(R.id.text_detail_buy).performClick();
        ClickButtonActivity settle = next();
        assertTrue(settle.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof SettlementFragment);
        assertNotNull(find(settle.getWindow().getDecorView(), APPLE));
        // Buying goes straight to settlement with one apple, so the total equals the unit price.
        assertEquals("￥39.90", text(settle, R.id.text_settlement_money));
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        locateIn("广州");
        ClickButtonActivity detail = openApple(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Without a login each of the three buttons starts LoginActivity instead of calling the
        // server.
        for (int id : new int[]{R.id.image_detail_collection, R.id.text_detail_car, R.id.text_detail_buy}) {
            detail.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted());
        }
        // The user's favourites on the server are left as seeded.
        assertTrue(MallServer.user(MOBILE).favourites.contains("1"));
    }

    @Test
    public void anExpiredSessionIsSentToLogIn() throws Exception {
        locateIn("广州");
        ClickButtonActivity detail = openApple(logIn());
        // Resetting the server drops the session, so the next call is refused; the app then clears
        // the stored token and opens login.
        MallServer.reset();
        detail.findViewById(R.id.image_detail_collection).performClick();
        waitUntil(() -> Share.getToken(detail).isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
