/*
 * Checks that showing a BlockDialog starts the frame animation set as its loading_icon background,
 * and that dismissing the dialog stops it.
 */
package com.wt.guimall.weight;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.wt.guimall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockDialogTest {

    @Test
    public void showsItsAnimationUntilDismissed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BlockDialog dialog = new BlockDialog(activity);
        dialog.show();
        // The cast assumes the layout gives loading_icon an AnimationDrawable background; any
        // other background makes this throw ClassCastException.
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.loading_icon)).getBackground();
        assertTrue(dialog.isShowing());
        assertTrue(frames.isRunning());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertFalse(frames.isRunning());
    }
}
