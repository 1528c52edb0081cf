/*
 * Shows the fixed no-network toast through ToastUtils for a given context.
 */
package com.galnorex.takeout.utils;

import android.content.Context;

/**
 * 错误消息提示的统一处理
 */
public class ErrorMsgMgr {
    public static void showNoNetWork(Context context) {
        ToastUtils.show(context, "网络异常,请检查网络链接是否正常");
    }
}
