/*
 * Robolectric tests of the news tab, opened from a MainActivity built without logging in. One test
 * opens an article in a ClickButtonActivity that holds a WebviewFragment, and then shows the about
 * page with the content stored on the server. The other adds older news and checks that the list
 * shows 10 at first and fetches the rest when the pull layout is dragged up from the end.
 */
package com.wt.guimall.fragment.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultFragmentTest extends AppTestCase {

    static MainActivity openNewsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_main_consult).performClick();
        return main;
    }

    /** The list row that shows this text. */
    static View row(View root, String text) {
        View row = find(root, text);
        // Climbs from the text view to the RecyclerView's direct child; if no view shows the text,
        // the null from find makes getParent() throw.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void listsTheNewsOpensAnArticleAndShowsAbout() {
        MainActivity main = openNewsTab();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "如何挑选新鲜的脐橙") != null);
        row(root, "如何挑选新鲜的脐橙").performClick();
        ClickButtonActivity article = next();
        assertTrue(article.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof WebviewFragment);
        assertEquals("咨询详情", text(article, R.id.text_click_top));
        // The shadow reports the last URL given to the WebView, which shows which article was
        // loaded.
        assertEquals("https://shop.example/news/2.html", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());

        click(main, "关于");
        waitUntil(() -> find(root, "关于贵商城") != null);
        assertNotNull(find(root, MallServer.state().about.content));
    }

    @Test
    public void pagesTheNews() {
        Mall.News first = MallServer.state().news.get(0);
        for (int i = 1; i <= 8; i++) {
            Mall.News n = new Mall.News();
            n.id = "n" + i;
            n.title = "旧闻" + i;
            n.content = "内容" + i;
            n.icon = first.icon;
            // Each added item is 86400 less in the time field than the first seeded item, so every
            // one of them is older than it, and "旧闻8" is the oldest.
            n.time = first.time - i * 86400L;
            MallServer.state().news.add(n);
        }
        MainActivity main = openNewsTab();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "如何挑选新鲜的脐橙") != null);
        RecyclerView list = (RecyclerView) row(root, "如何挑选新鲜的脐橙").getParent();
        // There are 12 items in all, and the first page holds 10 of them.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        waitUntil(() -> !list.canScrollVertically(1));
        // The list's parent is the pull layout, and an upward drag from 400 to 100 at the end
        // fetches the last 2 items.
        drag((View) list.getParent(), 400, 100);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitUntil(() -> find(root, "旧闻8") != null);
    }
}
