/*
 * Robolectric tests of the categories tab, run against an in-process backend whose state from
 * MallServer.state() each test seeds before the app loads it. The helpers open the tab, read
 * adapter counts, click list rows and drag the pull layout to refresh or to fetch the next page.
 * Loads finish asynchronously, so every check after an action waits on adapter counts or on a
 * footer text rather than reading them at once. The flows cover picking a top category and a
 * subcategory, paging, a refused page that is retried, and reopening the tab.
 */
package com.wt.guimall.fragment.classify;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ClassifyFragmentTest extends AppTestCase {

    /**
     * Assumes the id names a RecyclerView that already has an adapter; otherwise the cast or
     * getItemCount() throws.
     */
    private static int count(View tab, int id) {
        return ((RecyclerView) tab.findViewById(id)).getAdapter().getItemCount();
    }

    private static void tap(View tab, int list, String text) {
        View row = find(tab.findViewById(list), text);
        assertNotNull("no row " + text, row);
        // Climbs from the matched text view to the child held directly by the RecyclerView, so the
        // click lands on the whole row rather than on a nested label.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Adds goods id1.., called name1.., to a category. */
    private static void addGoods(String id, String name, String classify, int count) {
        // The index is appended to the id and the name, so id "10" with count 8 gives ids "101" to
        // "108", priced 11 to 18.
        for (int i = 1; i <= count; i++) {
            Mall.Goods g = new Mall.Goods();
            g.id = id + i;
            g.shopname = name + i;
            g.icon = "/uploads/shop/1.png";
            g.classify = classify;
            g.money = 10 + i;
            MallServer.state().goods.add(g);
        }
    }

    /** Opens the categories tab and gives its view. */
    private static View openTab(MainActivity main) {
        // Clicking the bottom radio button switches pages, and the fragment is then found by its
        // type; get() throws NoSuchElementException if no ClassifyFragment has been added.
        main.findViewById(R.id.radio_main_classify).performClick();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyFragment).findFirst().get().getView();
    }

    /** Drags a finger on the goods' pull layout: from 100 to 400 refreshes, from 400 to 100 loads the next page. */
    private static void pull(View tab, int from, int to) {
        // Idling the main looper for two seconds lets the header or footer from an earlier pull
        // disappear before the next drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the last pull's head or foot has gone
        RecyclerView list = tab.findViewById(R.id.recycler_goods);
        // A downward drag (from < to) starts at the top and an upward one at the last item, and
        // the drag waits until the list cannot scroll any further that way.
        list.scrollToPosition(from < to ? 0 : list.getAdapter().getItemCount() - 1);
        waitUntil(() -> from < to ? !list.canScrollVertically(-1) : !list.canScrollVertically(1));
        drag(tab.findViewById(R.id.refresh_view), from, to);
    }

    @Test
    public void showsCategoriesAndTheirGoodsPaged() throws Exception {
        addGoods("10", "鸭梨", "11", 8);   // 12 fruits in all: two pages
        locateIn("广州");
        View tab = openTab(logIn());
        // Five top categories, and the first page of goods holds 10 of the 12 fruits.
        waitUntil(() -> count(tab, R.id.recycler_classify) == 5 && count(tab, R.id.recycler_goods) == 10);
        assertEquals(3, count(tab, R.id.recycler_class));   // 全部, 苹果梨, 柑橘橙柚
        assertNotNull(find(tab.findViewById(R.id.recycler_class), "柑橘橙柚"));
        // Dragging upward from the end fetches page two, so 10 + 2 = 12 rows.
        pull(tab, 400, 100);
        waitUntil(() -> count(tab, R.id.recycler_goods) == 12);

        tap(tab, R.id.recycler_classify, "蔬菜蛋品");
        // Switching the top category replaces the goods list instead of appending to it.
        waitUntil(() -> count(tab, R.id.recycler_goods) == 3);   // 上海青, 土鸡蛋, 迟菜心 (Guangzhou)
        assertNotNull(find(tab.findViewById(R.id.recycler_class), "鲜蛋"));
        tap(tab, R.id.recycler_class, "鲜蛋");
        waitUntil(() -> count(tab, R.id.recycler_goods) == 1);
        assertNotNull(find(tab.findViewById(R.id.recycler_goods), "农家散养土鸡蛋 30枚"));

        tap(tab, R.id.recycler_classify, "新鲜水果");
        waitUntil(() -> count(tab, R.id.recycler_goods) == 10);
        // A refresh keeps the category that is currently picked and reloads its first page.
        pull(tab, 100, 400);   // refresh: still the fruits
        waitUntil(() -> count(tab, R.id.recycler_goods) == 10);
        assertNotNull(find(tab.findViewById(R.id.recycler_goods), "烟台红富士苹果 5斤装"));
    }

    /**
     * A top category with no subcategories drops the subcategory picked before; a refused next page stops the
     * spinner and is asked for again; the tab opened again starts from the categories.
     */
    @Test
    public void switchesRetriesAndReloadsCleanly() throws Exception {
        // A sixth top category with no subcategories and 11 goods: 10 on the first page and 1 on
        // the second.
        Mall.Category boxes = new Mall.Category();
        boxes.id = "6";
        boxes.title = "礼盒";
        boxes.icon = "/uploads/classify/6.png";
        MallServer.state().categories.add(boxes);
        addGoods("60", "礼盒", "6", 11);
        locateIn("广州");
        MainActivity main = logIn();
        View tab = openTab(main);
        waitUntil(() -> count(tab, R.id.recycler_classify) == 6);
        tap(tab, R.id.recycler_classify, "蔬菜蛋品");
        waitUntil(() -> count(tab, R.id.recycler_goods) == 3);
        tap(tab, R.id.recycler_class, "鲜蛋");
        waitUntil(() -> count(tab, R.id.recycler_goods) == 1);
        // Shows 10 goods rather than 1, because the 鲜蛋 subcategory picked before is dropped.
        tap(tab, R.id.recycler_classify, "礼盒");
        waitUntil(() -> count(tab, R.id.recycler_goods) == 10);
        pull(tab, 100, 400);
        waitUntil(() -> count(tab, R.id.recycler_goods) == 10);
        assertNotNull(find(tab.findViewById(R.id.recycler_goods), "礼盒1"));

        // Once the category is gone the server refuses the next page, and the footer shows 加载失败;
        // putting it back and pulling again loads the eleventh row.
        MallServer.state().categories.remove(boxes);
        pull(tab, 400, 100);
        waitUntil(() -> "加载失败".equals(((TextView) tab.findViewById(R.id.loadstate_tv)).getText().toString()));
        MallServer.state().categories.add(boxes);
        pull(tab, 400, 100);
        waitUntil(() -> count(tab, R.id.recycler_goods) == 11);

        // Going to the home tab and back reuses the same tab view, which must load its categories
        // and goods again.
        main.findViewById(R.id.radio_main_home).performClick();
        main.findViewById(R.id.radio_main_classify).performClick();
        waitUntil(() -> count(tab, R.id.recycler_classify) == 6 && count(tab, R.id.recycler_goods) > 0);
    }
}
