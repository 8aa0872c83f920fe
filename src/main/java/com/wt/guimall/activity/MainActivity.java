/*
 * Main screen with five bottom tabs: a RadioGroup selects pages of a ViewPager fed by
 * MainPagerAdapter by finding the checked id's index in TABS. The pager, cart button and cart text
 * are exposed as static fields. A static reference to the running activity lets finish_main close
 * it from elsewhere. Both a fresh launch and a new intent can jump to the cart tab.
 */
package com.wt.guimall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wt.guimall.R;
import com.wt.guimall.adapter.MainPagerAdapter;
import com.wt.guimall.weight.SYViewPager;

/**
 * 主页：首页、分类、资讯、购物车、我的五个底部标签
 */
public class MainActivity extends FragmentActivity {
    public static SYViewPager viewpager;
    public static RadioButton bottomCar;
    public static TextView text_main_car;
    private static MainActivity mainActivity;
    private static final int[] TABS = {R.id.radio_main_home, R.id.radio_main_classify, R.id.radio_main_consult,
            R.id.radio_main_car, R.id.radio_main_person};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        viewpager = findViewById(R.id.viewpager_main);
        bottomCar = findViewById(R.id.radio_main_car);
        text_main_car = findViewById(R.id.text_main_car);
        // A limit of 4 with five pages keeps every tab alive once it has been built.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), ""));
        RadioGroup group = findViewById(R.id.radio_main);
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == id) {
                    // TABS order must match MainPagerAdapter's page order; the cart id sits at
                    // index 3.
                    viewpager.setCurrentItem(i, false);
                }
            }
        });
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent);
    }

    //type=3：从商品列表去购物车
    private void showTab(Intent intent) {
        if (intent.getIntExtra("type", 0) == 3) {
            // Checking the button fires the group listener, which moves the pager to index 3. If
            // the cart is already checked, nothing changes.
            bottomCar.setChecked(true);
        }
    }

    public static void finish_main() {
        // Null until the first onCreate; after that it points at the latest instance.
        if (mainActivity != null) {
            mainActivity.finish();
        }
    }
}
