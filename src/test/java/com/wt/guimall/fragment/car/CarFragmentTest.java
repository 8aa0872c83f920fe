/*
 * Tests the cart tab of MainActivity. openCart logs in, opens the tab, keeps the CarFragment's
 * root view in cart and waits for its rows; the other helpers read that field, so openCart must
 * run first. The first test edits the cart and checks it out: it settles everything, collects and
 * deletes in edit mode, and reaches the empty state. The second checks that the ticks, the count
 * on the settlement button and the total change together.
 */
package com.wt.guimall.fragment.car;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.main.AllGoodsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarFragmentTest extends AppTestCase {
    /**
     * Root view of the CarFragment, set by openCart.
     */
    private View cart;

    /** Logs in and opens the cart tab; waits for its rows. */
    private MainActivity openCart(int rows) {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_car).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) {
                cart = f.getView();
            }
        }
        // Waits for child views as well as adapter rows, since tickRow clicks inside the child
        // views.
        waitUntil(() -> rows().getAdapter().getItemCount() == rows && rows().getChildCount() == rows);
        return main;
    }

    private RecyclerView rows() {
        RecyclerView list = cart.findViewById(R.id.recycler_message);
        // Lays the list out at 1080×1920 on every call so its rows have views and getChildAt can
        // reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void tickRow(int i) {
        rows().getChildAt(i).findViewById(R.id.image_select).performClick();
    }

    private String shown(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void editsAndChecksOutTheCart() {
        MainActivity main = openCart(2);
        assertEquals("赣南脐橙 5斤装", ((TextView) rows().getChildAt(0).findViewById(R.id.text_car_name)).getText().toString());
        assertEquals("2", ((TextView) rows().getChildAt(0).findViewById(R.id.text_car_num)).getText().toString());
        // A pull-up at the end of a two-row cart reports 加载成功 and adds no rows.
        drag(cart.findViewById(R.id.refresh_view), 400, 100);
        waitUntil(() -> "加载成功".equals(shown(R.id.loadstate_tv)));
        assertEquals(2, rows().getAdapter().getItemCount());
        // The image_select found from the cart root acts as select-all, as the counts in the next
        // test show.
        cart.findViewById(R.id.image_select).performClick();
        cart.findViewById(R.id.text_car_settlement).performClick();
        ClickButtonActivity settle = next();
        SettlementFragment fragment = (SettlementFragment) settle.getSupportFragmentManager().findFragmentById(R.id.frame_click);
        assertEquals(2, ((RecyclerView) fragment.getView().findViewById(R.id.recycler_goods)).getAdapter().getItemCount());
        // The whole cart costs ￥152.00.
        assertEquals("￥152.00", text(settle, R.id.text_settlement_money));

        cart.findViewById(R.id.text_right).performClick();
        // text_right switches the cart into edit mode, and its label becomes 完成.
        assertEquals("完成", shown(R.id.text_right));
        tickRow(0);
        cart.findViewById(R.id.text_car_collection).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting the ticked row 0 puts goods id "3" into the user's favourites on the server.
        assertTrue(MallServer.user(MOBILE).favourites.contains("3"));
        cart.findViewById(R.id.text_car_delete).performClick();
        waitUntil(() -> MallServer.user(MOBILE).cart.size() == 1 && rows().getAdapter().getItemCount() == 1);
        // The row left is unticked, so the total falls to ￥0.00.
        assertEquals("￥0.00", shown(R.id.text_car_price));
        cart.findViewById(R.id.text_car_delete).performClick();   // the row that moved up was never ticked
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        tickRow(0);
        cart.findViewById(R.id.text_car_delete).performClick();
        // With the cart empty, the no-data view with its go-shopping button is shown.
        waitUntil(() -> cart.findViewById(R.id.linear_no_guang).getVisibility() == View.VISIBLE);
        assertTrue(MallServer.user(MOBILE).cart.isEmpty());

        cart.findViewById(R.id.text_no_guang).performClick();
        ClickButtonActivity shop = next();
        assertTrue(shop.getSupportFragmentManager().findFragmentById(R.id.frame_click) instanceof AllGoodsFragment);
    }

    @Test
    public void keepsTicksAndTotalsInStep() {
        MallServer.user(MOBILE).cart.get(0).shop_id = "2";   // 砀山酥梨 at 19.80
        // Row 0 then costs 19.80 × 3 = 59.40.
        MallServer.user(MOBILE).cart.get(0).num = 3;
        openCart(2);
        cart.findViewById(R.id.text_car_settlement).performClick();
        // With nothing ticked, settling is refused with a toast.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        tickRow(0);
        assertEquals("结算（1）", shown(R.id.text_car_settlement));
        assertEquals("￥59.40", shown(R.id.text_car_price));
        cart.findViewById(R.id.image_select).performClick();
        assertEquals("结算（2）", shown(R.id.text_car_settlement));
        // Select-all adds the other row: 59.40 + 62.00 = 121.40, and the count is 2.
        assertEquals("￥121.40", shown(R.id.text_car_price));
        tickRow(1);
        assertEquals("结算（1）", shown(R.id.text_car_settlement));
        assertEquals("￥59.40", shown(R.id.text_car_price));
        cart.findViewById(R.id.image_select).performClick();
        // Not every row is ticked, so the first tap ticks all; the second unticks all, and the
        // label loses its count.
        cart.findViewById(R.id.image_select).performClick();
        assertEquals("结算", shown(R.id.text_car_settlement));
        assertEquals("￥0.00", shown(R.id.text_car_price));
        tickRow(0);
        cart.findViewById(R.id.text_right).performClick();   // the edit toggle unticks every row
        assertEquals("结算", shown(R.id.text_car_settlement));
        assertEquals("￥0.00", shown(R.id.text_car_price));

        tickRow(0);
        MallServer.user(MOBILE).cart.clear();   // deleted meanwhile: the delete is refused
        cart.findViewById(R.id.text_car_delete).performClick();
        // Requires only that the dialog shown for the delete closes once the server has refused
        // it.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
