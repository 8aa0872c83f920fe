/*
 * Exercises the favourites list opened from the Me tab: paging, edit mode with tick boxes,
 * deleting, opening goods and a failed delete. The first test replaces the account's favourites
 * with twelve ids, so the pages have known sizes: ten rows first and one more on a pull up.
 * textRight switches edit mode on and off, and its label and the bottom bar show which mode is on.
 * After each click, settle lets the clock run so rows and the pull layout are laid out before
 * their visibility is checked. Deletes are checked on MallServer's favourites for MOBILE.
 */
package com.wt.guimall.fragment.person;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.main.DetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionFragmentTest extends AppTestCase {

    /** Opens the favourites from the Me tab and waits for the first page. */
    private static ClickButtonActivity open() {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.relative_person_collection).performClick();
        ClickButtonActivity activity = next();
        // The first page is loaded asynchronously, so the test waits for any row.
        waitUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Lets the clock run on: the list lays its rows out, the pull layout settles. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static RecyclerView list(ClickButtonActivity activity) {
        return activity.findViewById(R.id.recycler_message);
    }

    /** Drags a finger up the pull layout from its end: loads the next page. */
    private static void pullUp(ClickButtonActivity activity) {
        RecyclerView list = list(activity);
        // The list is scrolled to its last row and settled so the drag on the pull layout starts
        // at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(activity.findViewById(R.id.refresh_view), 400, 100);
    }

    @Test
    public void listsPagesEditsDeletesAndOpensFavourites() {
        List<String> favourites = MallServer.user(MOBILE).favourites;
        // Twelve favourites, ids 1 to 12, make the first page 10 rows with more left to load.
        favourites.clear();
        favourites.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
        ClickButtonActivity activity = open();
        RecyclerView list = list(activity);
        assertEquals(10, list.getAdapter().getItemCount());

        activity.textRight.performClick();
        settle();
        // In edit mode the right text reads 完成 and the bottom bar with the delete button shows.
        assertEquals("完成", activity.textRight.getText().toString());
        assertTrue(activity.findViewById(R.id.relative_collection_bottom).isShown());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_select).performClick();
        activity.findViewById(R.id.text_collection_delete).performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After a delete the list reloads: 11 favourites remain, and the first page is again 10
        // rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertTrue(tick(list).isShown());   // still editing: the reloaded rows keep their tick boxes
        assertFalse(MallServer.user(MOBILE).favourites.contains("1"));
        activity.findViewById(R.id.text_collection_delete).performClick();
        // The reload clears the ticks, so a second delete with nothing ticked is refused.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        pullUp(activity);
        // The first pull up loads the eleventh remaining favourite; the second finds nothing new,
        // and the load state shows 加载成功.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        pullUp(activity);
        waitUntil(() -> text(activity, R.id.loadstate_tv).equals("加载成功"));
        assertTrue(list.isShown());
        settle();
        View added = list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.image_select);
        assertTrue(added.isShown());   // a page added while editing shows its tick boxes
        added.performClick();
        activity.findViewById(R.id.text_collection_delete).performClick();
        // Deleting the row at position 10 brings the list back to 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Leaving edit mode makes a row tap open the goods detail instead of ticking it.
        activity.textRight.performClick();
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClickButtonActivity detail = next();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof DetailFragment);

        activity.textRight.performClick();
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_select).performClick();
        // Clearing the server's sessions makes the delete fail with the login-expired toast, and
        // the loading dialog is closed afterwards.
        MallServer.state().sessions.clear();
        activity.findViewById(R.id.text_collection_delete).performClick();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editModeShowsTicksAndNeedsOneToDelete() {
        ClickButtonActivity activity = open();
        RecyclerView list = list(activity);
        View bottom = activity.findViewById(R.id.relative_collection_bottom);
        settle();
        // Outside edit mode the rows' tick boxes are hidden.
        assertFalse(tick(list).isShown());
        activity.textRight.performClick();
        settle();
        assertTrue(tick(list).isShown());
        activity.findViewById(R.id.text_collection_delete).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        activity.textRight.performClick();
        settle();
        assertEquals("编辑", activity.textRight.getText().toString());
        assertFalse(bottom.isShown());
        assertFalse(tick(list).isShown());

        activity.textRight.performClick();
        // The bottom bar's own tick box selects every favourite, so the delete empties the list
        // and the no-data view shows.
        bottom.findViewById(R.id.image_select).performClick();
        activity.findViewById(R.id.text_collection_delete).performClick();
        waitUntil(() -> activity.findViewById(R.id.linear_no_data).isShown());
        assertTrue(MallServer.user(MOBILE).favourites.isEmpty());
        // Once the list is empty, the bottom tick box is unchecked again.
        assertFalse(((CheckBox) bottom.findViewById(R.id.image_select)).isChecked());
    }

    private static View tick(RecyclerView list) {
        // Tick box of the row at adapter position 0; callers settle first so the row is laid out.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_select);
    }
}
