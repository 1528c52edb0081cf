// Stand-in for the Sina Weibo SDK's WebpageObject (the app only names the type).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
