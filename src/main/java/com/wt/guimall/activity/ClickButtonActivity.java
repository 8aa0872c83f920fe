/*
 * Hosts one secondary page chosen at launch: onCreate reads type, flag, position and flag2 from
 * the starting intent and asks FragmentFactory.createByType for a fragment. It places that
 * fragment in frame_click, or closes at once when none comes back. The header views are public
 * fields so the hosted page can retitle or reuse them. Back presses go to a BaseFragment first,
 * which may consume them.
 */
package com.wt.guimall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.guimall.R;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.fragment.FragmentFactory;

/**
 * 二级页面的容器：按StartUtils传来的type显示FragmentFactory.createByType的页面
 */
public class ClickButtonActivity extends FragmentActivity {
    public RelativeLayout relativeTop;
    public TextView textTop;
    public TextView textRight;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_button);
        relativeTop = findViewById(R.id.relative_click_top);
        textTop = findViewById(R.id.text_click_top);
        textRight = findViewById(R.id.text_click_right);
        findViewById(R.id.image_click_back).setOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();
        // type and position default to 0 when the extras are absent; flag and flag2 may be null.
        fragment = FragmentFactory.createByType(intent.getIntExtra("type", 0), intent.getStringExtra("flag"),
                intent.getIntExtra("position", 0), intent.getStringExtra("flag2"));
        if (fragment == null) {//没有对应的页面
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_click, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // When the fragment's onBackPressed returns true, it has handled the press and the
        // activity stays open.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
