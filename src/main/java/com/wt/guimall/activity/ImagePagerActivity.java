/*
 * Full-screen image viewer: the intent's image_urls list feeds a ViewPager that builds one
 * ImageView per page. Each page loads its address through Glide_Image and closes the activity when
 * tapped. A text counter shows "current/total" and is updated on each page change.
 */
package com.wt.guimall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.guimall.R;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 全屏查看图片：image_urls为图片地址，从image_index开始
 */
public class ImagePagerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        TextView indicator = findViewById(R.id.text_image_indicator);
        ViewPager pager = findViewById(R.id.pager_image);
        // Pages are plain views rather than fragments, so instantiateItem adds the view to the
        // container and returns it as the key, and destroyItem removes that same object.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setOnClickListener(v -> finish());
                Glide_Image.load(ImagePagerActivity.this, urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 2 in a list of 5 shows "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // The listener only fires when the page changes, so the counter for the starting page is
        // set directly; with index 0 no change event occurs.
        indicator.setText((index + 1) + "/" + urls.size());
        pager.setCurrentItem(index);
    }
}
