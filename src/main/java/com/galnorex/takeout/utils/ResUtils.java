/*
 * Static shortcuts that read a string, a formatted string or a color resource from a Context;
 * getColor uses the Resources call that takes no theme.
 */
package com.galnorex.takeout.utils;

import android.content.Context;

/**
 * 资源读取
 */
public class ResUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getStringFormat(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }
}
