/*
 * Forwards to android.util.Log only when BuildConfig.DEBUG is true, so release builds log nothing.
 * String.valueOf turns a null message into "null" instead of throwing, and the Class overload uses
 * the class's simple name as the tag.
 */
package com.galnorex.takeout.utils;

import android.util.Log;

import com.galnorex.takeout.BuildConfig;

/**
 * 日志, 只在DEBUG版本输出
 */
public class LogUtils {

    public static void i(Class<?> clazz, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.i(clazz.getSimpleName(), String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
