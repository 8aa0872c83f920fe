/*
 * Robolectric tests of a product's review list, which opens from a detail screen in a
 * ClickButtonActivity holding a DetailCommentFragment. The first test checks the two reviews of
 * the apple and opens one of a review's pictures full screen. The second test goes to the pear
 * through the apple's related tiles; it has no reviews and shows the empty-data view.
 */
package com.wt.guimall.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.ImagePagerActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DetailCommentFragmentTest extends AppTestCase {

    /**
     * Shared by other tests in this package; it checks the hosted fragment and the title before
     * handing back the review screen.
     */
    static ClickButtonActivity openReviews(ClickButtonActivity detail) {
        detail.findViewById(R.id.text_detail_comment).performClick();
        ClickButtonActivity reviews = next();
        assertTrue(reviews.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof DetailCommentFragment);
        assertEquals("全部评价", text(reviews, R.id.text_click_top));
        return reviews;
    }

    @Test
    public void showsAllReviewsAndOpensAPictureFullScreen() {
        locateIn("广州");
        ClickButtonActivity reviews = openReviews(DetailFragmentTest.openApple(Robolectric.buildActivity(MainActivity.class).setup().get()));
        RecyclerView list = reviews.findViewById(R.id.recycler_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View root = reviews.getWindow().getDecorView();
        assertNotNull(find(root, "个头均匀，送货快。"));
        assertNotNull(find(root, "139****5678"));

        // The first review holds two pictures inside its flex box.
        ViewGroup pictures = list.getChildAt(0).findViewById(R.id.type_flex_box);
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).findViewById(R.id.image_src).performClick();
        ImagePagerActivity pager = next();
        // Tapping the second picture opens the pager on it, so the indicator reads position 2 of
        // 2.
        assertEquals("2/2", text(pager, R.id.text_image_indicator));
    }

    @Test
    public void aProductWithoutReviewsSaysSo() {
        locateIn("广州");
        ClickButtonActivity detail = DetailFragmentTest.openApple(Robolectric.buildActivity(MainActivity.class).setup().get());
        ClickButtonActivity pearDetail = DetailFragmentTest.tapTile(detail, "砀山酥梨 3斤装");
        assertEquals("（0）", text(pearDetail, R.id.text_detail_comment_number));
        ClickButtonActivity reviews = openReviews(pearDetail);
        waitUntil(() -> reviews.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
        // When there are no reviews the pull layout is hidden as well as showing the empty view.
        assertEquals(View.GONE, reviews.findViewById(R.id.refresh_view).getVisibility());
    }
}
