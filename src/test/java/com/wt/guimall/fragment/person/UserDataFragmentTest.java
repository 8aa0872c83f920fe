/*
 * Edits the profile screen. The test types a nickname, picks an avatar through the same popup and
 * gallery round trip as the return screen, and waits for the fragment to upload the avatar. It
 * then submits and checks that the backend user has the new name and the uploaded picture as its
 * icon. The upload id lives only in the fragment's private icon_id field, so the helper reads it
 * by reflection.
 */
package com.wt.guimall.fragment.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import backend.Mall;
import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserDataFragmentTest extends AppTestCase {

    /** The id of the uploaded avatar the screen holds for saving (the user sees no sign of it). */
    private static String iconId(UserDataFragment fragment) {
        try {
            // The field name must match the fragment's declaration exactly; if it is renamed, the
            // lookup throws, and the catch turns that into an AssertionError that fails the test.
            Field field = UserDataFragment.class.getDeclaredField("icon_id");
            field.setAccessible(true);
            return (String) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changesTheNicknameAndUploadsAnAvatarFromTheGallery() throws Exception {
        MainActivity main = logIn();
        main.findViewById(R.id.radio_main_person).performClick();
        main.findViewById(R.id.linear_person_setting).performClick();
        ClickButtonActivity activity = next();
        // The phone appears once the user data has loaded, so typing starts only after the screen
        // is filled.
        waitUntil(() -> text(activity, R.id.text_data_phone).equals(MOBILE));
        type(activity, R.id.edit_data_nickname, "小贵");

        activity.findViewById(R.id.relative_data_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // Captures the gallery request, registers a 16x16 PNG under a content URI, and returns
        // that URI as a successful result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The profile screen is the fragment hosted in the activity's frame_click container.
        UserDataFragment fragment = (UserDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_click);
        // The upload runs asynchronously, and an empty icon_id means it has not finished yet.
        waitUntil(() -> !iconId(fragment).isEmpty());

        activity.findViewById(R.id.btn_data_submit).performClick();
        waitUntil(activity::isFinishing);
        Mall.User user = MallServer.user(MOBILE);
        assertEquals("小贵", user.username);
        // The icon the server saved must be the pic stored for that same upload id.
        assertEquals(MallServer.state().uploads.get(iconId(fragment)).pic, user.icon);
    }
}
