/*
 * Wraps two Weibo status endpoints: a GET that resolves mids into status ids and a POST that
 * reposts a status. Each method fills a WeiboParameters set from newParams and hands it, with the
 * HTTP method and the caller's listener, to the inherited requestAsync.
 */
package com.galnorex.takeout.share.weibo.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博接口
 */
public class StatusesAPI extends AbsOpenAPI {

    private static final String API_BASE_URL = API_SERVER + "/statuses";

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 通过mid获取微博id
     *
     * @param ids      mid列表
     * @param type     1 微博, 2 评论, 3 私信
     * @param inbox    是否私信
     * @param isBase62 mid是否为base62
     */
    public void queryID(String[] ids, int type, boolean inbox, boolean isBase62, RequestListener listener) {
        WeiboParameters params = newParams();
        // Several mids are sent as one comma-joined value, so {"a","b"} becomes "a,b"; an empty
        // array sends an empty string.
        params.put("mid", TextUtils.join(",", ids));
        params.put("type", type);
        // Both flags are sent as 1 or 0 rather than true or false.
        params.put("inbox", inbox ? 1 : 0);
        params.put("isBase62", isBase62 ? 1 : 0);
        requestAsync(API_BASE_URL + "/queryid.json", params, HTTPMETHOD_GET, listener);
    }

    /**
     * 转发一条微博
     *
     * @param status      转发时的文字, 可为空
     * @param commentType 0 不评论, 1 评论给当前微博, 2 评论给原微博, 3 都评论
     */
    public void repost(long id, String status, int commentType, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        // A null or empty status leaves the parameter out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        // commentType is passed through unchecked, so staying within 0 to 3 is up to the caller.
        params.put("is_comment", commentType);
        requestAsync(API_BASE_URL + "/repost.json", params, HTTPMETHOD_POST, listener);
    }
}
