package com.evravex.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README, "mvn -Pstart test"), no test: the backend replacement with its seed, the seed
 * user 1 logged in, the app launched through its MAIN/LAUNCHER intent on a 360 x 800 dp screen; each
 * tab of the launcher loads its data, its texts are printed and a screenshot saved to
 * target/start-N.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class MainStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        login(1);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evravex.app");
        MainActivity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch)
                .setup().get();
        View decor = main.getWindow().getDecorView();
        ViewGroup nav = (ViewGroup) main.findViewById(R.id.main_nav);
        for (int tab = 0; tab < nav.getChildCount(); tab++) {
            nav.getChildAt(tab).performClick();
            waitFor(() -> !refreshing(decor));
            Thread.sleep(500);
            waitFor(() -> !refreshing(decor));
            System.out.println("tab " + tab + " " + texts(decor));
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A shown list still loading. */
    private static boolean refreshing(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (refreshing(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
