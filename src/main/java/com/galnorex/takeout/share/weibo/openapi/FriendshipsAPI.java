/*
 * Builds a Weibo follow request and sends it asynchronously through the inherited requestAsync, so
 * the server's answer reaches the caller only through the given RequestListener.
 */
package com.galnorex.takeout.share.weibo.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博关系接口
 */
public class FriendshipsAPI extends AbsOpenAPI {

    /**
     * Each endpoint is appended to this prefix, for example "/create.json" for following a user.
     */
    private static final String API_BASE_URL = API_SERVER + "/friendships";

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 关注一个用户
     */
    public void create(long uid, String screenName, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("uid", uid);
        // Both uid and screen_name go into every request.
        params.put("screen_name", screenName);
        requestAsync(API_BASE_URL + "/create.json", params, HTTPMETHOD_POST, listener);
    }
}
