/*
 * Robolectric tests of the all-goods list that the home page's 全部分类 tile opens, for a logged-in
 * user located in Guangzhou. Helpers open the list, read the name at a position (scrolling it into
 * view first), switch the sort order and page. Tapping the same sort header twice reverses the
 * order, and each test checks this through the name that comes first. The tests also cover adding
 * to the cart from a row, going to the cart tab, searching, and the two ways an add is refused.
 */
package com.wt.guimall.fragment.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.car.CarFragment;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.MallServer;

import static com.wt.guimall.fragment.main.MainFragmentTest.count;
import static com.wt.guimall.fragment.main.MainFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllGoodsFragmentTest extends AppTestCase {

    /** Taps the home page's "all" category tile: the list of every product on sale in Guangzhou. */
    private static ClickButtonActivity openAll(MainActivity main) {
        // The home page has to show its six category tiles before the 全部分类 row can be found and
        // tapped.
        waitUntil(() -> count(main, R.id.recycler_class) == 6);
        tapRow(main, "全部分类");
        ClickButtonActivity goods = next();
        waitUntil(() -> count(goods, R.id.recycler_message) == 10);
        return goods;
    }

    /** Name shown in a row of the list, scrolled to it. */
    private static String name(ClickButtonActivity goods, int position) {
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        list.scrollToPosition(position);
        // A view holder exists only once the row has been laid out, so the scroll has to land
        // before the row is read.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.text_all_name);
    }

    /** Taps a sort and waits for the first page of the new order. */
    private static void sort(ClickButtonActivity goods, int id, String first) {
        goods.findViewById(id).performClick();
        // The wait is satisfied only after the new order has arrived: the first page must be full
        // again and must start with the expected name.
        waitUntil(() -> count(goods, R.id.recycler_message) == 10 && name(goods, 0).equals(first));
    }

    /** Drags a finger up the pull layout from the end of the list: the next page. */
    private static void pullUp(ClickButtonActivity goods) {
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        // The drag starts only once the list cannot scroll further down, so the pull begins at the
        // end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(goods.findViewById(R.id.refresh_view), 400, 100);
    }

    @Test
    public void sortsByPricePagesAddsToCartAndGoesToCart() throws Exception {
        locateIn("广州");
        MainActivity main = logIn();
        ClickButtonActivity goods = openAll(main);
        // The cart badge shows the seeded user's 3 cart lines.
        assertEquals("3", text(goods.getWindow().getDecorView(), R.id.text_all_car));

        sort(goods, R.id.linear_goods_price, "有机上海青 500g");   // cheapest first
        pullUp(goods);
        // The second page brings the total to 14, and in ascending price order the last row is the
        // dearest item.
        waitUntil(() -> count(goods, R.id.recycler_message) == 14);
        assertEquals("每日坚果 30袋", name(goods, 13));
        sort(goods, R.id.linear_goods_price, "每日坚果 30袋");     // then dearest first

        RecyclerView list = goods.findViewById(R.id.recycler_message);
        // Called only to wait until the view holder for row 0 is bound after the re-sort.
        name(goods, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_goods_car).performClick();
        waitUntil(() -> "添加成功，在购物车等待亲！".equals(ShadowToast.getTextOfLatestToast()));
        // A new product in the cart raises the badge from 3 to 4.
        assertEquals("4", text(goods.getWindow().getDecorView(), R.id.text_all_car));
        assertTrue(MallServer.user(MOBILE).cart.stream().anyMatch(c -> c.shop_id.equals("9")));

        goods.findViewById(R.id.relative_all_car).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The pause, new intent and resume are replayed by hand because the activity is reused
        // rather than created again; the cart is page 3 of the ViewPager.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);   // singleTask: a phone pauses it first
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(3, MainActivity.viewpager.getCurrentItem());
        View cart = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarFragment).findFirst().get().getView();
        waitUntil(() -> find(cart, "每日坚果 30袋") != null);
    }

    @Test
    public void sortsByReviewsAndSalesAndSearchesAKeyword() throws Exception {
        locateIn("广州");
        ClickButtonActivity goods = openAll(logIn());
        sort(goods, R.id.linear_goods_comment, "砀山酥梨 3斤装");        // fewest reviews first
        sort(goods, R.id.linear_goods_comment, "烟台红富士苹果 5斤装");   // then most
        sort(goods, R.id.text_goods_sale, "增城迟菜心 500g");             // fewest sold first
        sort(goods, R.id.text_goods_sale, "全脂纯牛奶 250ml×24盒");       // then most

        type(goods, R.id.edit_all_search, "橙");
        goods.findViewById(R.id.text_all_search).performClick();
        // The keyword "橙" matches a single product.
        waitUntil(() -> count(goods, R.id.recycler_message) == 1);
        assertEquals("赣南脐橙 5斤装", name(goods, 0));
        type(goods, R.id.edit_all_search, "榴莲");
        goods.findViewById(R.id.text_all_search).performClick();
        // A keyword with no match shows the empty-data view instead of rows.
        waitUntil(() -> goods.findViewById(R.id.linear_no_data).isShown());
    }

    @Test
    public void aRefusedAddShowsWhyAndAnEndedSessionGoesToLogIn() throws Exception {
        locateIn("广州");
        MainActivity main = logIn();
        ClickButtonActivity goods = openAll(main);
        // The add button is taken before the product is removed, so the tap still sends product
        // "1", which this test expects row 0 to show.
        View add = ((RecyclerView) goods.findViewById(R.id.recycler_message)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.image_goods_car);
        MallServer.state().goods.removeIf(g -> g.id.equals("1"));   // taken off sale meanwhile
        add.performClick();
        waitUntil(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // A refused add leaves the badge at 3 and shows the server's message as a toast.
        assertEquals("3", text(goods.getWindow().getDecorView(), R.id.text_all_car));

        // An unknown token makes the server end the session: the main screen finishes, the login
        // screen starts and the stored uid is cleared to "".
        Share.setToken(goods, "ended");
        add.performClick();
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("", Share.getUid(goods));
    }
}
