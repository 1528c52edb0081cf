/*
 * A flow layout in which onMeasure and onLayout walk the non-GONE children with the same wrapping
 * rule, so the positions placed in onLayout match the size reported by onMeasure. The gap between
 * items in a row and the gap between rows are both spacing. Each child is measured at its natural
 * height, and a row is as tall as its tallest child.
 */
package com.galnorex.takeout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换到下一行。
 */
public class HorizantalFallWaterLayout extends ViewGroup {

    /**
     * Gap in pixels, 8 dp, for example 16 px at density 2.
     */
    private int spacing;

    public HorizantalFallWaterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width the limit is effectively infinite, so every child goes in a
        // single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // A child's width follows its layout width against this view's spec minus padding; its
            // height is unbounded, so it takes its natural height.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Wrapping needs x > 0, so a child wider than the row gets a row of its own instead of
            // starting an empty one. With maxWidth 300, spacing 16 and children 120, 120 and 80,
            // the third starts at x 272, and 352 > 300, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                // 换行
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // usedWidth ends at the right edge of the widest row's last child, so the trailing
            // spacing is not counted.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // Spacing is added only between rows, so no gap follows the last one.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows wrap against the final width here, so if the parent assigns a width other than the
        // measured one, the line breaks can differ from onMeasure's.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
