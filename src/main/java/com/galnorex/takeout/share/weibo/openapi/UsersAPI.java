/*
 * Fetches one Weibo user's profile by numeric uid with an asynchronous GET and hands the response
 * to the caller's RequestListener.
 */
package com.galnorex.takeout.share.weibo.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户接口
 */
public class UsersAPI extends AbsOpenAPI {

    /**
     * show appends "/show.json" to this prefix, which is built from the inherited API_SERVER.
     */
    private static final String API_BASE_URL = API_SERVER + "/users";

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 根据用户ID获取用户信息
     */
    public void show(long uid, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("uid", uid);
        requestAsync(API_BASE_URL + "/show.json", params, HTTPMETHOD_GET, listener);
    }
}
