// Stand-in for the Sina Weibo SDK's AsyncWeiboRunner: no network; WeiboStandIn answers the call, and the answer reaches
// the listener on the main Looper after STAND_IN_DELAY_MS, like a network reply (never inline).
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboStandIn;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    public static final long STAND_IN_DELAY_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public AsyncWeiboRunner(Context context) {
    }

    /**
     * httpMethod is ignored here; the SDK sends GET or POST by it.
     */
    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        String response = null;
        WeiboException error = null;
        try {
            response = WeiboStandIn.answer(url, params);
        } catch (WeiboException e) {
            error = e;
        }
        final String answer = response;
        final WeiboException exception = error;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onWeiboException(exception);
                } else {
                    listener.onComplete(answer);
                }
            }
        }, STAND_IN_DELAY_MS);
    }
}
