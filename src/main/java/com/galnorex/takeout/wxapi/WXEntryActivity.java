/*
 * Receives WeChat SDK callbacks. Each incoming intent, whether at creation or delivered later to
 * the running instance, is handed to an IWXAPI built with the configured app id, which dispatches
 * it to onReq or onResp.
 */
package com.galnorex.takeout.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnorex.takeout.utils.WechatConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调: 微信把分享结果发给这个Activity (名字必须是 包名.wxapi.WXEntryActivity)
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response closes the screen; requests are ignored.
        finish();
    }
}
