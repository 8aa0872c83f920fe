/*
 * Loads an image URL into an ImageView with Glide, showing icon_fount while loading and on
 * failure, caching the downloaded source on disk and fading the image in over 500 ms.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wt.guimall.R;

public class Glide_Image {
    public static void load(Context context, String url, ImageView img) {
        // Clears the view's tag first, because Glide keeps its own request in that tag.
        img.setTag(null);
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.icon_fount)//设置占位图
                .error(R.drawable.icon_fount)//设置加载错误的显示图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade(500)//设置渐显的时间
                .into(img);
    }
}
