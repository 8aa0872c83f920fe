/*
 * Reviews an order that is waiting for one and then finds the reviews on the Me tab. The review
 * screen is reached through the order helpers of GoodsActivityTest. On the first of the order's
 * two items the test sets stars by a real tap, adds text and picks two photos; the second item
 * gets only text. After the submit, the test reads MallServer's state directly: the order status,
 * the last two reviews and their stars, text and images. A second test submits the untouched form
 * and shows that nothing changes: the screen stays open and the status stays "9".
 */
package com.wt.guimall.fragment.person;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.GoodsActivityTest;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AddCommentFragmentTest extends AppTestCase {

    /** The review screen of the order waiting for one, opened from its tab. */
    private static ClickButtonActivity open() {
        // The tab opens the orders list; list(goods, 4, 1) and row 0 pick the first order, whose
        // comment button leads to the review screen.
        GoodsActivity goods = GoodsActivityTest.openOrders(R.id.linear_person_no_comment);
        GoodsActivityTest.row(GoodsActivityTest.list(goods, 4, 1), 0).findViewById(R.id.text_order_comment).performClick();
        return next();
    }

    /** A tap at that share of the bar's width. */
    private static void tap(RatingBar bar, float share) {
        // Down and up share one timestamp and one x, so the bar takes them as a tap at that point
        // rather than a drag.
        long t = SystemClock.uptimeMillis();
        // x is the left padding plus the share of the inner width; with no padding and a width of
        // 200, a share of 0.55 gives 110. On five stars that point lies in the third star, which
        // matches the 3 stars asserted later.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void reviewsWithStarsTextAndAPhotoThenListsMyReviews() throws Exception {
        ClickButtonActivity activity = open();
        RecyclerView items = activity.findViewById(R.id.recycler_message);
        // The order awaiting review holds two items, so the screen shows one row each.
        assertEquals(2, items.getAdapter().getItemCount());
        View first = GoodsActivityTest.row(items, 0);
        tap(first.findViewById(R.id.rating_add_comment), 0.55f);
        ((EditText) first.findViewById(R.id.edit_add_content)).setText("很好喝");
        ReturnFragmentTest.pickPhoto(activity, first.findViewById(R.id.item_grida_image));
        // Each photo is added some time after the pick, so the test waits for the flex box to
        // grow; the row is looked up again each time instead of reusing first, in case the adapter
        // rebound it.
        waitUntil(() -> ((ViewGroup) GoodsActivityTest.row(items, 0).findViewById(R.id.type_flex_box)).getChildCount() == 1);
        ReturnFragmentTest.pickPhoto(activity, GoodsActivityTest.row(items, 0).findViewById(R.id.item_grida_image));
        waitUntil(() -> ((ViewGroup) GoodsActivityTest.row(items, 0).findViewById(R.id.type_flex_box)).getChildCount() == 2);
        ((EditText) GoodsActivityTest.row(items, 1).findViewById(R.id.edit_add_content)).setText("不错");

        activity.findViewById(R.id.text_comment_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Submitting moves the order from status "9" (see needsText) to "4".
        assertEquals("4", MallServer.state().order("202401010004").status);
        List<Mall.Review> reviews = MallServer.state().reviews;
        // The two new reviews are the last two in the list, in item order, so the milk review sits
        // second from the end.
        Mall.Review milk = reviews.get(reviews.size() - 2);
        assertEquals("12", milk.shop_id);
        assertEquals(3, milk.stars);
        assertEquals("很好喝", milk.content);
        assertEquals(2, milk.imgs.size());
        assertEquals(5, reviews.get(reviews.size() - 1).stars);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.relative_person_comment).performClick();
        ClickButtonActivity mine = next();
        RecyclerView list = mine.findViewById(R.id.recycler_message);
        // My reviews list three entries, newest first: the second item's "不错" is row 0 and the
        // first item's "很好喝" is row 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(find(GoodsActivityTest.row(list, 0), "不错"));
        assertNotNull(find(GoodsActivityTest.row(list, 1), "很好喝"));
    }

    @Test
    public void needsText() {
        ClickButtonActivity activity = open();
        // With no review text the submit stops at a toast: the screen stays open and the status is
        // still "9".
        activity.findViewById(R.id.text_comment_submit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("9", MallServer.state().order("202401010004").status);
    }
}
