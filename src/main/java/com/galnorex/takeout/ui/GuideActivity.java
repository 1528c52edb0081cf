/*
 * Shows three guide image pages and then an end page in a NoScrollViewPager. The "next" buttons on
 * the guide pages step through the pages using the shared nextPage counter. The end page offers
 * Weibo login, in-app login through LoginActivity, or entering directly. Weibo login chains
 * authorization, a profile request through WeiboHelper, and LoginRequest.loginByWeibo into
 * loginCallback. Every successful route ends in goFinish.
 */
package com.galnorex.takeout.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.WelcomeAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.LoginRequest;
import com.galnorex.takeout.share.weibo.AccessTokenKeeper;
import com.galnorex.takeout.share.weibo.WeiboHelper;
import com.galnorex.takeout.share.weibo.WeiboLoginHelper;
import com.galnorex.takeout.share.weibo.models.ErrorInfo;
import com.galnorex.takeout.share.weibo.models.User;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.BaseStorage;
import com.galnorex.takeout.view.NoScrollViewPager;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

	@InjectView(R.id.welcome_vp)
    NoScrollViewPager viewPager; // 当前引导页
    
    // 引导图片资源
    private static final int[] pics = { R.drawable.guide1, 
    								   R.drawable.guide2,
    								   R.drawable.guide3};
	// 引导page显示的文字
	private static final String[] txts = { "开始>", "下一步>","下一步>"};
	
	/**
	 * Four pages in pager order: positions 0 to 2 are the image pages and position 3 is the end
	 * page.
	 */
	private List<View> views;
	
	/**
	 * The position the next tap on "next" moves to. It starts at 1 because the pager opens at 0.
	 * Taps go 0 to 1, 1 to 2, then 2 to 3, and the counter then stays at 3.
	 */
	private int nextPage = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The views must be injected before initViews and the adapter use viewPager. initViews
        // must also run before the adapter, because the adapter is built from views.
        injectViews();
        initViews();
        // Creates weiboLoginHelper here, so the Weibo login button and onActivityResult can use it
        // afterwards.
        initWeibo();
        // 设置pageview的适配器
        WelcomeAdapter adapter = new WelcomeAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
    }
    
    ProgressDialog progressDialog;
	/** 显示登陆进度框 */
	private void showLoginProgress() {
		// A fresh non-cancelable dialog is made on each call, so the user waits until
		// hideLoginProgress dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在为您登录中....");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	/** 登陆成功后隐藏进度框 */
	private void hideLoginProgress() {
		// When nothing is showing, this does nothing, so error paths can call it without checking.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
    
	/**
	 * 分配滑动区内容空间,自定义TextView实现按钮功能
	 */
	private void initViews() {
		
		views = new ArrayList<View>();

		for ( int i = 0; i < pics.length; i ++ ) {
			View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_start, null);
			ImageView imgView = ButterKnife.findById(view, R.id.guide_img);
			imgView.setImageResource(pics[i]);
			
			TextView nextTxt = ButterKnife.findById(view, R.id.guide_nextbtn);
			nextTxt.setText(txts[i]);
			nextTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every page's button reads the same counter, not its own index, so the next
					// page depends on how many taps came before.
					viewPager.setCurrentItem(nextPage);
					if(nextPage<3){
						nextPage++;
					}
				}
			});

			views.add(view);
		}
		
		// 最后一张导航
		View endView = LayoutInflater.from(this).inflate(R.layout.activity_guide_end, null);
		// Added after the loop, so the end page sits at position 3, where the counter stops.
		views.add(endView);
		RelativeLayout loginOnWeibo = ButterKnife.findById(endView, R.id.guide_login_on_weibo);
		RelativeLayout loginOnTakeOut = ButterKnife.findById(endView, R.id.guide_login_on_takeout);
		TextView endterTxt = ButterKnife.findById(endView, R.id.guide_enter_btn);
		loginOnWeibo.setOnClickListener(loginClick);
		loginOnTakeOut.setOnClickListener(loginClick);
		// All three controls share loginClick, which picks the action by view id.
		endterTxt.setOnClickListener(loginClick);
	}
	
	private View.OnClickListener loginClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.guide_login_on_weibo:
				loginWeibo();
				break;
			case R.id.guide_login_on_takeout:
				Intent intent = new Intent(GuideActivity.this, LoginActivity.class); 
				// LoginActivity's answer comes back in onActivityResult, where
				// RESULT_LOGIN_SUCCESS leads to goFinish.
				GuideActivity.this.startActivityForResult(intent, Consts.REQUEST_LOGIN_FROM_GUIDE);
				break;
			case R.id.guide_enter_btn:
				goFinish();
				break;
			default:
				break;
			}
		}
	};
	
	private void goFinish() {
		IntentUtils.openActivity(GuideActivity.this, MainActivity.class);
		// Marks the guide as shown, which makes SplashActivity open MainActivity directly on later
		// launches.
		BaseStorage.getInstance().setGuideShow(this, true);
		GuideActivity.this.finish();
	}
	
    public Callback<String> loginCallback = new Callback<String>() {

		@Override
		public void onSuccess(String response) {
			hideLoginProgress();
			LogUtils.i(GuideActivity.class, "登录成功" + response.toString());
			// A reply that contains "Customer" counts as a successful login. Any other reply is
			// read as an XML MsgResult, and its result text is shown.
			if (response.contains("Customer")) {
				UserMananger.writeUserInfo(GuideActivity.this, response);
				// The user info is read back from what was just stored, so the follow and repost
				// use the saved values.
				UserInfo info = UserMananger.getUserInfo(GuideActivity.this);
				LogUtils.i(GuideActivity.class, info.toString());
				ToastUtils.show(GuideActivity.this, ResUtils.getString(GuideActivity.this, R.string.msg_login_success));
				// 发起关注请求
				WeiboHelper.createAndRepost(GuideActivity.this, info.getWeiboUid(), info.getPostWeiboId());
				goFinish();
			} else {
				MsgResult msg = XmlUtils.toBean(response, MsgResult.class);
				ToastUtils.show(GuideActivity.this, msg.getResult());
			}
		}

		@Override
		public void onError(VolleyError error) {
			// Only the dialog is closed; no message is shown for a network error.
			hideLoginProgress();
		}
	};
    
    /******************************登陆******************************/
    WeiboLoginHelper weiboLoginHelper;
    
    private void initWeibo() {
    	weiboLoginHelper = new WeiboLoginHelper(this);
    	weiboLoginHelper.setOnWeiboLoginListener(new WeiboLoginHelper.OnWeiboLoginListener() {
			
			@Override
			public void onSuccess() {
				// The dialog is shown before the profile request. It is closed on a request
				// exception, when the user cannot be parsed, or later by loginCallback.
				showLoginProgress();
				WeiboHelper.showUserInfo(GuideActivity.this, new RequestListener() {
					
					@Override
					public void onWeiboException(WeiboException e) {
						hideLoginProgress();
						ErrorInfo info = ErrorInfo.parse(e.getMessage());
						ToastUtils.show(info.toString());
					}
					
					@Override
					public void onComplete(String response) {
						if (!TextUtils.isEmpty(response)) {
							LogUtil.i("WeiboLoginHelper", response);
							User user = User.parse(response);
							if (user != null) {
								// The uid comes from the token that AuthListener stored just
								// before calling onSuccess.
								LoginRequest.loginByWeibo(GuideActivity.this, AccessTokenKeeper
										.readAccessToken(GuideActivity.this).getUid(),
										user.screen_name, user.profile_image_url, loginCallback);
							}else{
								ToastUtils.show(response);
								hideLoginProgress();
							}
						}
					}
				});
			}
			
			@Override
			public void onFailure(String msg) {
				// Authorization failed before the dialog was shown, so there is nothing to close
				// here.
				ToastUtils.show(GuideActivity.this, msg);
			}
		});
    }
    
    
    /**
	 * 微博授权成功后自动登陆
	 */
	private void loginWeibo() {
		weiboLoginHelper.loginWeibo();
	}
	
    /**
     * Every result first goes to the SSO handler. Only after that is the in-app login result
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResults
		weiboLoginHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		/*登录成功后回传*/
		if(resultCode == Consts.RESULT_LOGIN_SUCCESS) {
			goFinish();
		}
	}
}
