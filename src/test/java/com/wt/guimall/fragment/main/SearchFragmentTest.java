/*
 * Walks one search session from the home page to the search screen and back through its history.
 * The test checks each search two ways: on the screen, through the history list, and in the
 * database, through the rows of the goodsinfo table. showsGoods confirms that a search opened the
 * goods-list fragment and that the expected item arrived. The first entry comes from the home
 * page's hot list, and two more are typed or tapped on the search screen. The test then checks
 * that a repeated search adds no row and that the delete icon empties both the list and the table.
 */
package com.wt.guimall.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.sqlite.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.wt.guimall.fragment.main.MainFragmentTest.count;
import static com.wt.guimall.fragment.main.MainFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppTestCase {

    /** The goods list the last search opened, once its goods are in. */
    private static void showsGoods(String name) {
        // The screen the last search started must host AllGoodsFragment in frame_click; the goods
        // load later than the fragment, so the check on the item name waits instead of asserting
        // at once.
        ClickButtonActivity goods = next();
        assertTrue(goods.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof AllGoodsFragment);
        waitUntil(() -> find(goods.getWindow().getDecorView(), name) != null);
    }

    private static long historyRows() {
        // A fresh DatabaseHelper on the application context reads the same database the app
        // writes, so the count reflects what was saved and not what the list shows.
        return DatabaseUtils.queryNumEntries(new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "goodsinfo");
    }

    @Test
    public void searchesKeepsAndDeletesHistory() throws Exception {
        locateIn("广州");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hot list needs all six rows before a row can be tapped by its text.
        waitUntil(() -> count(main, R.id.recycler_hot) == 6);
        tapRow(main, "苹果");   // a hot search of the home page
        showsGoods("烟台红富士苹果 5斤装");

        main.findViewById(R.id.relative_classify_search).performClick();
        // The search screen is only recorded as a started intent, so the test builds it from that
        // intent and keeps the controller to pause and resume it later.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ClickButtonActivity> controller = Robolectric.buildActivity(ClickButtonActivity.class, intent).setup();
        Activity search = controller.get();
        assertEquals(6, count(search, R.id.recycler_hot));
        // The single entry is the home page's "苹果" hot search, which the search screen already
        // lists as history.
        waitUntil(() -> count(search, R.id.recycler_history) == 1);

        type(search, R.id.edit_search_content, "牛奶");
        search.findViewById(R.id.text_search).performClick();
        showsGoods("全脂纯牛奶 250ml×24盒");
        tapRow(search, "坚果");
        showsGoods("每日坚果 30袋");
        // Pausing and resuming makes the screen read its history again; 3 rows are 苹果, 牛奶 and 坚果.
        controller.pause().resume();
        waitUntil(() -> count(search, R.id.recycler_history) == 3);
        assertEquals(3, historyRows());
        // Searching a term that is already in the history keeps the table at 3 rows, so a repeat
        // adds no duplicate.
        tapRow(search.findViewById(R.id.recycler_history), "牛奶");
        showsGoods("全脂纯牛奶 250ml×24盒");
        assertEquals(3, historyRows());

        // Both counts are asserted with no wait, so the delete clears the list and the table
        // within the click.
        search.findViewById(R.id.image_history_delete).performClick();
        assertEquals(0, count(search, R.id.recycler_history));
        assertEquals(0, historyRows());
    }
}
