/*
 * Shows a modal loading dialog whose icon plays a frame animation: the constructor installs the
 * layout and takes the animation, show() starts it before the window appears, and dismiss() stops
 * it before the window closes.
 */
package com.wt.guimall.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.wt.guimall.R;

public class BlockDialog extends Dialog {
    private AnimationDrawable mLoadAnim;

    public BlockDialog(Context context) {
        super(context, R.style.Dialog);
        getWindow().setContentView(R.layout.layout_block_dialog_demo);
        setCanceledOnTouchOutside(false);
        ImageView mFrames = getWindow().findViewById(R.id.loading_icon);
        /** 设置显示动画  **/
        mFrames.setBackgroundResource(R.drawable.loading_point);
        // The cast needs loading_point to be an animation drawable, or construction throws
        // ClassCastException.
        mLoadAnim = (AnimationDrawable) mFrames.getBackground();
    }

    @Override
    public void dismiss() {
        mLoadAnim.stop();
        super.dismiss();
    }

    @Override
    public void show() {
        mLoadAnim.start();
        super.show();
    }
}
