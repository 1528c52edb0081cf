// Stand-in for the Sina Weibo SDK's share API: no Weibo client; a request is kept (WeiboStandIn.getShareRequests) and
// answered with errCode 0 as the client would, by a new intent to the sending activity (onNewIntent, on the main Looper).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboStandIn;

/**
 * Answers every request with success, and registerApp returns true whether or not a Weibo client
 * is installed; the real SDK opens that client, which sends the answer back.
 */
class WeiboShareAPIImpl implements IWeiboShareAPI {

    static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    static final String EXTRA_ERRSTR = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean registerApp() {
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response responseHandler) {
        if (intent == null || responseHandler == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
        response.errMsg = intent.getStringExtra(EXTRA_ERRSTR);
        response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        responseHandler.onResponse(response);
        return true;
    }

    @Override
    public boolean sendRequest(final Activity activity, BaseRequest request) {
        WeiboStandIn.recordShare(request);
        final Intent answer = new Intent(ACTION_RESPONSE);
        answer.putExtra(EXTRA_ERRCODE, 0);
        answer.putExtra(EXTRA_TRANSACTION, request.transaction);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    new Instrumentation().callActivityOnNewIntent(activity, answer);
                }
            }
        });
        return true;
    }
}
