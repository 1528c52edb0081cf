/*
 * Advances a ViewPager one page at a fixed interval through a Runnable that reposts itself on a
 * Handler, wrapping from the last page back to the first. startAutoScroll sets the interval and
 * schedules the task again; stopAutoScroll removes it.
 */
package com.galnorex.takeout.view.vp;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按固定间隔自动翻到下一页（最后一页之后回到第一页）的ViewPager。
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler();
    private int interval;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // E.g. with 3 pages, page 2 goes to (2 + 1) % 3 = 0. With fewer than two pages
                // nothing moves, but the task still reposts itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param delayMs 翻页间隔（毫秒）
     */
    public void startAutoScroll(int delayMs) {
        interval = delayMs;
        // Clears any pending run, so repeated starts leave a single chain of posts.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayMs);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
