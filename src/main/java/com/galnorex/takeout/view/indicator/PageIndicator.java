/*
 * Contract for an indicator that follows a ViewPager: the indicator itself receives page changes,
 * can bind a pager at an optional starting item, and accepts another listener.
 */
package com.galnorex.takeout.view.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view,
                      int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();


}
