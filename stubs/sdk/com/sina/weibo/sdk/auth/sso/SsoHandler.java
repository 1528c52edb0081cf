// Stand-in for the Sina Weibo SDK's SsoHandler: no Weibo client or web page; authorize() answers on the main Looper,
// onComplete for the account signed in through WeiboStandIn.signIn, else onCancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboStandIn;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle values = WeiboStandIn.authorizeValues();
                if (values != null) {
                    listener.onComplete(values);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** The stand-in starts no activity, so no result is its own: all are ignored. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
