/*
 * Drives the return and refund request screen from the order list and checks both what it shows
 * and the order record it leaves on the backend MallServer. A test taps a row's return or refund
 * action, which opens a ClickButtonActivity. It then works the reason dialog, the text field and
 * the photo grid, submits, and reads the order back from server state. pickPhoto fakes the gallery
 * round trip that the photo grid starts. The second test submits with no reason and checks that
 * the screen stays open and the order's status is unchanged.
 */
package com.wt.guimall.fragment.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.GoodsActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ReturnFragmentTest extends AppTestCase {

    /** Answers the photo screen's "add picture" as the gallery would, with one picture. */
    static void pickPhoto(Activity activity, View add) throws IOException {
        // The add cell opens a popup window, and that popup's Photo item starts a pick activity
        // for a result.
        add.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // The pending start-for-result is taken here so that receiveResult below can match its
        // answer to this request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The screen reads the picked URI through the content resolver, so a real 16x16 PNG is
        // encoded and registered under that URI; without it there would be no image data to read.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Hands the URI back as a successful gallery result, just as the real picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void asksForAReturnWithAReasonAndAPhoto() throws IOException {
        GoodsActivity goods = GoodsActivityTest.openOrders(R.id.linear_person_recipient);
        GoodsActivityTest.row(GoodsActivityTest.list(goods, 3, 1), 0).findViewById(R.id.text_order_return).performClick();
        ClickButtonActivity activity = next();
        // Fetched once before the submit, and the final asserts read this same reference, so they
        // expect the server to update this object in place.
        Mall.Order order = MallServer.state().order("202401010003");
        assertEquals("申请退货", activity.textTop.getText().toString());
        assertEquals("￥97.80", text(activity, R.id.text_return_price));

        activity.findViewById(R.id.text_return_reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Chooses the second reason option and confirms it; the reason field should then show that
        // option's text.
        reasons.findViewById(R.id.relative_reason_type2).performClick();
        reasons.findViewById(R.id.text_reason_sure).performClick();
        assertEquals("不想买了，买其他的", text(activity, R.id.text_return_reason));
        type(activity, R.id.edit_return_content, "外箱压坏了");
        GridView grid = activity.findViewById(R.id.noScrollgridview);
        // Runs 50 ms of queued main-looper work so the grid has a child cell to click at index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        pickPhoto(activity, grid.getChildAt(0).findViewById(R.id.item_grida_image));
        // Photo loading is asynchronous, so the test waits until the grid adapter reports two
        // items.
        waitUntil(() -> grid.getAdapter().getCount() == 2);

        activity.findViewById(R.id.btn_return_submit).performClick();
        // Submitting goes through the server asynchronously, and the activity finishes when it
        // succeeds.
        waitUntil(activity::isFinishing);
        assertEquals("申请已提交，等待商家处理", ShadowToast.getTextOfLatestToast());
        assertEquals("6", order.status);
        assertEquals("不想买了，买其他的", order.cause);
        assertEquals("外箱压坏了", order.cause_content);
        assertEquals(1, order.cause_img.size());
    }

    @Test
    public void needsAReason() {
        GoodsActivity goods = GoodsActivityTest.openOrders(R.id.linear_person_distribution);
        GoodsActivityTest.row(GoodsActivityTest.list(goods, 2, 1), 0).findViewById(R.id.text_order_refund).performClick();
        ClickButtonActivity activity = next();
        // No reason was chosen, so the submit must be refused locally with a toast; the order
        // keeps status "2".
        activity.findViewById(R.id.btn_return_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("2", MallServer.state().order("202401010002").status);
    }
}
