/*
 * Reports each activity pause to MobclickAgent after the framework's own onPause has run.
 */
package com.galnorex.takeout.base;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity的根: 友盟统计的会话结束(onPause)
 */
public class BaseAnalyticsActivity extends FragmentActivity {

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
