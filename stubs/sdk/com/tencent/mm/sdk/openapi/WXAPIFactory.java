// Stand-in for the Tencent WeChat SDK's WXAPIFactory and IWXAPI: no WeChat client; "not installed" unless a test
// says otherwise (setStandInInstalled); requests are kept (getStandInRequests), not answered.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static volatile boolean installed;
    private static final List<BaseReq> requests = new ArrayList<BaseReq>();

    /** Tests: whether the WeChat client counts as installed (default false). */
    public static void setStandInInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** Tests: the requests sent so far. */
    public static List<BaseReq> getStandInRequests() {
        synchronized (requests) {
            return new ArrayList<BaseReq>(requests);
        }
    }

    /** Tests: forgets the requests. */
    public static void clearStandInRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                synchronized (requests) {
                    requests.add(req);
                }
                return installed;
            }

            /** Reads the answer WeChat puts in the intent that starts WXEntryActivity: "_wxapi_command_type" (int,
             *  2 = send message), "_wxapi_baseresp_errcode" (int), "_wxapi_baseresp_errstr", "_wxapi_baseresp_transaction". */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only answers to sent messages (type 2) are read; the SDK also hands other
                // command types to the handler.
                if (intent == null || handler == null || intent.getIntExtra("_wxapi_command_type", 0) != 2) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
