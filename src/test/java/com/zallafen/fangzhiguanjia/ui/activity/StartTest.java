/*
 * Walks a first run of the app from the splash, through the guide, to the home screen, and waits
 * until a server product is listed there. Each screen along the way goes through show(). It draws
 * the window's decor view into a bitmap using native graphics mode and saves it as a PNG under
 * target/screens. It also prints the screen's texts. The tall screen qualifier gives the home
 * screen room to lay out more of its content.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start: SplashActivity, the guide of a first run, then the home screen with the server's categories and
 * products. Each screen shown is written as a PNG under target/screens/ and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class StartTest extends AppTestCase {
    @Test
    public void appStartsAndReachesHomeWithServerProducts() throws IOException {
        SplashActivity splash = launch(SplashActivity.class, null);
        show(splash, "1-splash");
        // Advances the clock by 2100 ms so the splash moves on to the guide.
        idle(2100);
        GuideActivity guide = follow(GuideActivity.class);
        show(guide, "2-guide");
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(1);
        guide.findViewById(R.id.guide_go).performClick();
        ShouYeActivity home = follow(ShouYeActivity.class);
        View root = home.getWindow().getDecorView();
        waitFor("the server's categories and products on the home screen",
                () -> texts(root).contains("全棉府绸"));
        show(home, "3-home");
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A short idle lets layout finish, so the width and height used for the bitmap are set.
        idle(100);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing if the directory is already there.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(root));
    }
}
