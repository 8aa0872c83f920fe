package com.wt.guimall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.guimall.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs MainActivity in Robolectric as a phone would, against the back-end replacement,
 * with a device location in Guangzhou; prints the texts of the first screen and writes target/start.png.
 * Not a test: run it with mvn -B test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so its first location lookup finds this city.
        locateIn("广州");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Both texts come from replies, so waiting for them means the first screen has loaded.
        waitUntil(() -> find(root, "广州") != null && find(root, "全部分类") != null);
        // Images load on other threads with nothing to wait on. The pause gives them time, and the
        // next line runs what they posted.
        Thread.sleep(1500);//图片
        waitUntil(() -> true);
        printTexts(root);
        // Uses the size from the real layout. Drawing gives real pixels only in NATIVE graphics
        // mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed. Invisible subtrees are skipped at the top of the method.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
