/*
 * Drives the first launch from the splash through the guide to the loaded home screen and checks
 * Main's double-Back exit prompt. A second splash in the same test goes straight to Main, showing
 * that the guide appears only on the first launch.
 */
package com.galnorex.takeout.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartJobsTest extends AppTest {

    private Activity afterSplash() {
        // A null intent suffices; after looper time passes, the splash must already be finishing.
        Activity splash = launch(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** Job 1: the guide on a first launch, its buttons step through its pages, enter opens the loaded home. */
    @Test
    public void firstLaunchGoesThroughTheGuideOnce() {
        GuideActivity guide = next(afterSplash(), GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_vp);
        String[] steps = {"开始>", "下一步>", "下一步>"};
        for (int page = 0; page < steps.length; page++) {
            // The pager must be on the button's page before each click, so each step advances
            // exactly one page, ending on page 3.
            assertEquals(page, pager.getCurrentItem());
            withText(pager, steps[page]).performClick();
        }
        assertEquals(3, pager.getCurrentItem());

        click(guide, R.id.guide_enter_btn);
        final MainActivity main = next(guide, MainActivity.class);
        final GridView topics = (GridView) main.findViewById(R.id.fg_main_home_subject);
        waitFor(() -> topics.getCount() > 0);
        assertEquals("福州", text(main, R.id.main_actionbar_title_city));
        assertTrue(((ViewPager) main.findViewById(R.id.fg_main_home_ads)).getAdapter().getCount() > 1);

        // The first run has been recorded by now, so this splash must start Main instead of the
        // guide.
        next(afterSplash(), MainActivity.class);
    }

    /** Job 3: Back on Main first asks for a second Back (which would end the process). */
    @Test
    public void backOnMainAsksForASecondBack() {
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // The first Back only shows the toast and leaves the activity running.
        assertFalse(main.isFinishing());
    }
}
