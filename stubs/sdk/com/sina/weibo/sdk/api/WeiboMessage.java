// Stand-in for the Sina Weibo SDK's WeiboMessage: one media object to share.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public BaseMediaObject mediaObject;

    public WeiboMessage() {
    }
}
