/*
 * Shows the about screen by inflating activity_about inside the titled base activity and then
 * binding its views with injectViews.
 */
package com.galnorex.takeout.ui.more;

import android.os.Bundle;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;

/**
 * 更多=> 关于我们
 */
public class AboutActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        injectViews();
    }

}
