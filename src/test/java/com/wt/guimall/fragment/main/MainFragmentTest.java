/*
 * Robolectric tests of the home page for the located city: banner, category tiles, hot goods
 * filtered by city, scrolling notice, cart badge and message dot. The count and tapRow helpers are
 * imported by the other tests in this package. A logged-in user in Guangzhou sees the badge and
 * the dot, and a visitor in Shenzhen sees neither.
 */
package com.wt.guimall.fragment.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.banner.CustomBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainFragmentTest extends AppTestCase {

    static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    static void tapRow(View root, String text) {
        View row = find(root, text);
        // If no view shows the text, the null from find makes getParent() throw before any click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void showsTheHomePageOfTheLocatedCity() throws Exception {
        locateIn("广州市");
        MainActivity main = logIn();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> count(main, R.id.recycler_hot) > 0 && count(main, R.id.recycler_class) > 0);
        assertEquals("广州市", text(main, R.id.text_main_address));
        CustomBanner banner = main.findViewById(R.id.banner);
        // The banner pager holds 3 ads, so the third indicator image is shown and the fourth is
        // hidden.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertTrue(main.findViewById(R.id.image_banner3).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.image_banner4).getVisibility());
        assertEquals(6, count(main, R.id.recycler_class));
        assertTrue(find(root, "全部分类") != null && find(root, "新鲜水果") != null);
        // Six hot goods for Guangzhou, which include the Guangzhou-only vegetables and leave out
        // the Shenzhen lychees.
        assertEquals(6, count(main, R.id.recycler_hot));
        assertTrue(find(root, "增城迟菜心 500g") != null);   // sold in Guangzhou only
        assertTrue(find(root, "南山荔枝 2斤装") == null);
        assertEquals("秋季水果节开幕，全场满100减15", text(main, R.id.text_main_gun));
        // text_main_car is a static field on MainActivity, so its value comes from the activity
        // built last.
        assertEquals("3", MainActivity.text_main_car.getText().toString());
        assertTrue(MainActivity.text_main_car.isShown());
        assertTrue(main.findViewById(R.id.view_message).isShown());

        main.findViewById(R.id.image_banner1).performClick();   // an ad of a product
        ClickButtonActivity detail = next();
        // An ad for a product opens its detail and passes the product id as the "flag" extra.
        assertEquals("9", detail.getIntent().getStringExtra("flag"));
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof DetailFragment);

        tapRow(main, "新鲜水果");
        ClickButtonActivity goods = next();
        // The fruit category opens a list of its 4 goods.
        waitUntil(() -> count(goods, R.id.recycler_message) == 4);
        assertTrue(find(goods.getWindow().getDecorView(), "赣南脐橙 5斤装") != null);
    }

    @Test
    public void aVisitorSeesNoBadgeNorDot() throws Exception {
        locateIn("深圳");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> count(main, R.id.recycler_hot) > 0);
        assertEquals("深圳", text(main, R.id.text_main_address));
        // A visitor without a login gets neither the cart badge nor the message dot.
        assertEquals(View.GONE, MainActivity.text_main_car.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_message).getVisibility());
        assertTrue(find(main.getWindow().getDecorView(), "南山荔枝 2斤装") != null);
    }
}
