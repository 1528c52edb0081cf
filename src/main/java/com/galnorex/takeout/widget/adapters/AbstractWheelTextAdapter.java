/*
 * Turns a subclass's item count and item text into single-line, centred TextViews for a wheel.
 * getItem checks the index against getItemsCount, reuses convertView when it is already a
 * TextView, fills it with getItemText and then applies configureTextView. Subclasses therefore
 * supply only the text and the count, and may override the styling.
 */
package com.galnorex.takeout.widget.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以文字显示每一项的滚轮适配器，子类只需提供项目数量和文字。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取某一项的文字，下标越界时返回null
     */
    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null without calling getItemText; with zero items every
        // index ends here.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CharSequence text = getItemText(index);
        // A null text is shown as empty, so a reused view never keeps the previous item's text.
        view.setText(text == null ? "" : text);
        configureTextView(view);
        return view;
    }

    /**
     * 设置项目文字的样式，子类可覆盖
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
