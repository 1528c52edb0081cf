/*
 * Keeps the right compound drawable in step with focus and text. updateClearIcon runs after
 * construction, after each focus change and after each text change, and shows the saved clear
 * drawable only while the field is focused and not empty. A touch released over that drawable
 * empties the text, and the event still goes on to EditText's normal handling.
 */
package com.galnorex.takeout.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * The icon is the XML drawableRight, or the framework's clear icon when none is given.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText appearance for this
        // two-argument constructor.
        super(context, attrs, android.R.attr.editTextStyle);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
            // The fallback icon gets 24 dp bounds, 48 px at density 2, because
            // setCompoundDrawables draws with each drawable's existing bounds.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        // onTextChanged can run from TextView's constructor before clearDrawable is assigned;
        // returning early keeps the XML drawableRight from being removed before it is saved.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? clearDrawable : null;
        // setCompoundDrawables is called only when the icon actually changes, not on every
        // keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在右侧图标区域内时清空
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The hit zone runs from the inner edge of the total right padding, which includes the
            // icon, to the plain padding: with width 300, padding 10 and total padding 58, x must
            // be between 242 and 290.
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
