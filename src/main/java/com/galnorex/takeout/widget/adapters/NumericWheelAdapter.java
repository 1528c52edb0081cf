/*
 * Wheel adapter for a run of consecutive integers: index i shows minValue + i, formatted with the
 * optional String.format pattern or as a plain decimal.
 */
package com.galnorex.takeout.widget.adapters;

import android.content.Context;

/**
 * 数字滚轮适配器：显示 minValue 到 maxValue（含）的整数，可指定格式（如 "%02d点"）。
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range size, clamped so that maxValue below minValue gives zero items; for
        // example 8 to 20 gives 13 items.
        return Math.max(maxValue - minValue + 1, 0);
    }
}
