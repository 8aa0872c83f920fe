/*
 * Robolectric test of choosing a city from the home page's address label. The activity controller
 * lets the test pause the main screen while the city picker is in front and resume it afterwards.
 * Then it checks that the city id is stored, that the label changes at once, and that the home
 * page reloads with the new city's goods.
 */
package com.wt.guimall.fragment.main;

import android.view.View;

import com.wt.guimall.AppTestCase;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.weight.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.wt.guimall.fragment.main.MainFragmentTest.count;
import static com.wt.guimall.fragment.main.MainFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CityFragmentTest extends AppTestCase {

    @Test
    public void choosesAnotherCityAndTheHomePageFollows() throws Exception {
        locateIn("广州");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "增城迟菜心 500g") != null);

        main.findViewById(R.id.text_main_address).performClick();
        // Pausing here stands in for the main screen going behind the picker, so that resume() can
        // trigger the reload checked below.
        controller.pause();
        ClickButtonActivity cities = next();
        assertEquals("选择城市", cities.textTop.getText().toString());
        waitUntil(() -> count(cities, R.id.recycler_message) == 4);
        tapRow(cities, "北京");
        // Picking a city closes the picker, and stores the id and name before the main screen
        // resumes.
        assertTrue(cities.isFinishing());
        assertEquals("3", Share.getCity_id(main));
        assertEquals("北京", text(main, R.id.text_main_address));

        controller.resume();
        waitUntil(() -> find(root, "稻香村京八件糕点") != null);
        // The Guangzhou-only product is gone once the Beijing goods arrive.
        assertTrue(find(root, "增城迟菜心 500g") == null);
        assertEquals("3", Share.getCity_id(main));
    }
}
