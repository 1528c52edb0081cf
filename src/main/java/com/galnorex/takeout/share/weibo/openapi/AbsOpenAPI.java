/*
 * Base for Weibo OpenAPI wrappers. Subclasses build parameters with newParams, then call
 * requestAsync, which adds the stored access token and hands the request to the SDK's asynchronous
 * runner, which reports to the listener.
 */
package com.galnorex.takeout.share.weibo.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博 OpenAPI 的基类: 带上access_token异步请求, 结果在主线程回调
 */
public abstract class AbsOpenAPI {

    protected static final String API_SERVER = "https://api.weibo.com/2";
    protected static final String HTTPMETHOD_POST = "POST";
    protected static final String HTTPMETHOD_GET = "GET";

    protected final Context mContext;
    protected final String mAppKey;
    protected final Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    /**
     * Parameters start bound to this app's key; subclasses add their own values before requesting.
     */
    protected WeiboParameters newParams() {
        return new WeiboParameters(mAppKey);
    }

    protected void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        // The token is added at send time, so callers need not put it in params themselves.
        params.put("access_token", mAccessToken.getToken());
        // A fresh runner is made per request; nothing here tracks or cancels it.
        new AsyncWeiboRunner(mContext).requestAsync(url, params, httpMethod, listener);
    }
}
