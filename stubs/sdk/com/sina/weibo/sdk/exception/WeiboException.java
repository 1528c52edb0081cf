// Stand-in for the Sina Weibo SDK's WeiboException; open-API errors carry the Weibo JSON error body as message.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
