/*
 * Converts dp to pixels using the display density, so 16 dp on a density-2 screen gives 32.0 px.
 */
package com.galnorex.takeout.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
