/*
 * Runs Weibo OAuth sign-in through the SDK's SsoHandler and keeps the resulting token in
 * AccessTokenKeeper. The constructor builds the AuthInfo and SsoHandler once, and loginWeibo
 * starts authorization. The SDK reports back to AuthListener. For a valid session it replaces the
 * stored token and then calls the registered OnWeiboLoginListener. The host activity passes its
 * onActivityResult to getSsoHandler() so the report can arrive, as GuideActivity does.
 */
package com.galnorex.takeout.share.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginHelper{

	private SsoHandler mSsoHandler;
	
	private Activity activity;
	
	private AuthInfo mAuthInfo;
	
	/**
	 * Overwritten by each completed authorization, whether or not the new session turns out valid.
	 */
	private Oauth2AccessToken mAccessToken;

	/**
	 * 微博微博授权接口回调.
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// The old token is cleared and the new one written before onSuccess, so a listener
			// that calls AccessTokenKeeper.readAccessToken gets the token just granted.
			if (mAccessToken.isSessionValid()) {
				// 清空原有令牌数据
				AccessTokenKeeper.clear(activity);
				// 保存新令牌数据
				AccessTokenKeeper.writeAccessToken(activity, mAccessToken);
				if(listener != null) {
					listener.onSuccess();
				}
				LogUtils.i(WeiboLoginHelper.class, "微博登陆成功：uid=" + mAccessToken.getUid()
						+ "\n expiresTime=" + mAccessToken.getExpiresTime());
			} else {
				// 以下几种情况，您会收到 Code：
				// 1. 当您未在平台上注册的应用程序的包名与签名时；
				// 2. 当您注册的应用程序包名与签名不正确时；
				// 3. 当您在平台上注册的包名和签名与您当前测试的应用的包名和签名不匹配时。
				String code = values.getString("code");
				String message = "授权失败:";
				// When a code is present, the message becomes the failure prefix, a newline, then
				// "Obtained the code: " and the code. Without a code it is the prefix alone.
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				ToastUtils.show(activity, message);
				if(listener != null) {
					listener.onFailure(message);
				}
			}
		}

		@Override
		public void onCancel() {
			// Only a toast is shown here; the listener is not called, so the caller hears neither
			// success nor failure on cancel.
			ToastUtils.show(activity, "取消微博登陆");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			ToastUtils.show(activity, "Auth exception : " + e.getMessage());
			if(listener != null) {
				listener.onFailure("Auth exception : " + e.getMessage());
			}
		}
		
	}
	
	/**
	 * May stay null; every callback checks it before use, so authorization also works with no
	 * listener set.
	 */
	private OnWeiboLoginListener listener;
	
	public void setOnWeiboLoginListener(OnWeiboLoginListener listener) {
		this.listener = listener;
	}
	
	public WeiboLoginHelper(Activity activity) {
		this.activity = activity;
		// 创建授权认证信息
		mAuthInfo = new AuthInfo(this.activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSsoHandler = new SsoHandler(this.activity, mAuthInfo);
	}
	
	/**
	 * 微博登陆
	 */
	public void loginWeibo() {
		// 该授权会优先判断手机是否安装微博客户端，客户端则采用客户端授权，否则采用 Web 授权。
		mSsoHandler.authorize(new AuthListener());
	}
	
	public void loginWeiboWeb() {
		mSsoHandler.authorize(new AuthListener());
	}
	
	
	/**
	 * 获取SSO授权
	 */
	public synchronized SsoHandler getSsoHandler() {
		return mSsoHandler;
	}

	public interface OnWeiboLoginListener {
		
		/**
		 * 微博授权成功
		 */
		public void onSuccess();
		
		/**
		 * 微博授权失败
		 */
		public void onFailure(String msg);
	}
	
}
