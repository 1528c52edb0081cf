/*
 * Walks the app's launch path in one test and saves a PNG of each screen. The launcher intent
 * opens the splash, and looper time leads to the guide. The guide's three step buttons and its
 * enter button lead to Main, which is drawn once its home topic grid has items. Native graphics
 * mode lets draw() render real pixels.
 */
package com.galnorex.takeout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galnorex.takeout.ui.GuideActivity;
import com.galnorex.takeout.ui.SplashActivity;
import com.galnorex.takeout.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): the stand-in backend behind the proxy, the stand-in location in 福州, the launcher's
 * SplashActivity, its 3 s delay, then each screen it reaches, printed and saved as target/screen-N-Name.png.
 * Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    /**
     * Counts saved screenshots; it is pre-incremented, so the first file is screen-1.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = launch(SplashActivity.class, launcher);
        show(splash);
        // Advances the looper clock far enough for the splash to start its next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GuideActivity guide = next(splash, GuideActivity.class);
        show(guide);
        for (String step : new String[]{"开始>", "下一步>", "下一步>"}) {
            withText(guide.getWindow().getDecorView(), step).performClick();
            // One second of looper time lets the page change settle before the shot.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            show(guide);
        }
        click(guide, R.id.guide_enter_btn);
        MainActivity main = next(guide, MainActivity.class);
        waitFor(() -> main.findViewById(R.id.fg_main_home_subject) != null
                && ((android.widget.GridView) main.findViewById(R.id.fg_main_home_subject)).getCount() > 0);
        show(main);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        // Sized to the laid-out decor view; the target directory must exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
