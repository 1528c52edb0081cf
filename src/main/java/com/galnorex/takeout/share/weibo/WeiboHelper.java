/*
 * Runs Weibo open-API calls with the token that AccessTokenKeeper has stored. showUserInfo fetches
 * the signed-in user's profile and hands the response to the caller's listener. createAndRepost
 * follows a user and reposts a post. The repost takes two chained requests: queryId looks up the
 * post, reads the "id" field of the JSON reply, and only then calls repost. Each call builds a new
 * API object and reads the stored token again, and every result arrives asynchronously in a
 * listener.
 */
package com.galnorex.takeout.share.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.galnorex.takeout.share.weibo.openapi.FriendshipsAPI;
import com.galnorex.takeout.share.weibo.openapi.StatusesAPI;
import com.galnorex.takeout.share.weibo.openapi.UsersAPI;
import com.galnorex.takeout.utils.LogUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博分享
 */
public class WeiboHelper {

	private static WeiboHelper mInstance;
	/** How many times a failed post-id query is sent again. */
	private static final int QUERY_ID_RETRIES = 3;

	public static void showUserInfo(Context context, RequestListener mListener) {
		Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(context);
		// 用户信息接口
		UsersAPI mUsersAPI = new UsersAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
		// The stored uid must be a decimal string, or Long.parseLong throws NumberFormatException
		// before any request is sent.
		long uid = Long.parseLong(mAccessToken.getUid());
		mUsersAPI.show(uid, mListener);
	}
	
	/**
	 * @param weiboUid 关注该微博用户
	 * @param postWeiboId 转发该微博作品
	 */
	public static void createAndRepost(Context context, String weiboUid, String postWeiboId) {
		// The follow and the repost are started independently and run asynchronously, so either
		// can succeed or fail alone. A null or empty argument skips only its own part.
		if (!TextUtils.isEmpty(weiboUid)) {
			create(context, Long.parseLong(weiboUid.trim()));
		}
		if (!TextUtils.isEmpty(postWeiboId)) {
			queryId(context, postWeiboId.trim(), QUERY_ID_RETRIES);
		}
	}

	/**
	 * 关注该微博用户
	 */
	private static void create(Context context, long uid) {
		FriendshipsAPI api = new FriendshipsAPI(
				context, "YOUR_WEIBO_APP_KEY", AccessTokenKeeper.readAccessToken(context));
		api.create(uid, "", new RequestListener() {
			
				@Override
				public void onWeiboException(WeiboException e) {
					LogUtils.i(WeiboHelper.class, e.toString());
				}
				
				@Override
				public void onComplete(String result) {
					LogUtils.i(WeiboHelper.class, result);
				}
			});
	}
	
	
	/**
	 * 转发该微博作品
	 */
	private static void queryId(final Context context, final String postWeiboId, final int retries) {
		// The token is read here rather than passed in, so a retry uses whatever token is stored
		// at that moment.
		StatusesAPI api = new StatusesAPI(context, "YOUR_WEIBO_APP_KEY", AccessTokenKeeper.readAccessToken(context));
		api.queryID(new String[]{postWeiboId}, 1, false, true, new RequestListener() {
				
				@Override
				public void onWeiboException(WeiboException e) {
					LogUtils.i(WeiboHelper.class, "queryID="+ e);
					// A failure issues the same query again, at most QUERY_ID_RETRIES times.
					if (retries > 0) {
						// With three retries the query goes out at most four times. The counter
						// runs 3, 2, 1, 0, and a failure at 0 stops.
						queryId(context, postWeiboId, retries - 1);
					}
				}
				
				@Override
				public void onComplete(String result) {
					LogUtils.i(WeiboHelper.class, "queryID="+ result);
					try {
						JSONObject json = new JSONObject(result);
						// getString throws JSONException when the reply has no "id" field, so in
						// that case repost is never called.
						String id = json.getString("id");
						repost(context, id);
					} catch (JSONException e) {}
				}
			});
	}
	
	private static void repost(Context context, String id){
		StatusesAPI api = new StatusesAPI(context, "YOUR_WEIBO_APP_KEY", AccessTokenKeeper.readAccessToken(context));
		// The id from the query reply is converted to a long here, so it must be numeric.
		api.repost(Long.parseLong(id), null, 0, new RequestListener() {
				
				@Override
				public void onWeiboException(WeiboException e) {
					LogUtils.i(WeiboHelper.class, "repost="+ e);
				}
				
				@Override
				public void onComplete(String result) {
					LogUtils.i(WeiboHelper.class, "repost="+ result);
				}
			});
	}
	
}
