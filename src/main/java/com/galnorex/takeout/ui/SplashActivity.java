/*
 * Shows the splash layout and starts the push SDK with the application context. After 3000 ms it
 * opens MainActivity if GuideActivity.goFinish has already marked the guide as shown, and
 * GuideActivity otherwise. It then finishes itself, so going back does not return to the splash.
 */
package com.galnorex.takeout.ui;

import android.os.Bundle;
import android.os.Handler;

import com.igexin.sdk.PushManager;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.prefs.BaseStorage;

/**
 * 启动画面
 */

public class SplashActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// 显示启动画面，延迟3秒后进入主界面或引导页
		Handler handler = new Handler();
		// The Runnable runs on the thread that created the Handler, here the activity's main
		// thread.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (BaseStorage.getInstance().isGuideShow(SplashActivity.this)) {
					IntentUtils.openActivity(SplashActivity.this, MainActivity.class);
				} else {
					IntentUtils.openActivity(SplashActivity.this, GuideActivity.class);
				}
				SplashActivity.this.finish();
			}
		}, 3000);
	}

}
