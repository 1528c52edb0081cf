// Stand-in for the Sina Weibo SDK's BaseMediaObject: the base of what a WeiboMessage carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
