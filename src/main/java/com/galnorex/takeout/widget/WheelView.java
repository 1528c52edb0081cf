/*
 * Draws a vertical picker of adapter-supplied item views, with the current item centred between
 * two divider lines and its neighbours fading with distance. Item views are requested once per
 * index and cached until setViewAdapter clears the cache and state. A drag adds to scrollOffset,
 * and doScroll turns whole item heights of offset into changes of currentItem, so the selection
 * moves during the drag. On release the leftover offset is dropped, which snaps back to the
 * current item. getItemHeight measures the first item once and keeps the result for measuring,
 * drawing and scrolling.
 */
package com.galnorex.takeout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.galnorex.takeout.widget.adapters.WheelViewAdapter;

/**
 * 滚轮选择控件：当前项居中显示，上下拖动切换，松手后对齐到最近的一项。
 * Item views come from the adapter and are drawn in place; each item slot is as high as the
 * first item view plus 16dp, and the view is five slots high unless its layout says otherwise.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Cache keyed by item index; the adapter creates these views without a parent.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private int currentItem = 0;
    // 拖动偏移（像素，向下为正）
    private float scrollOffset;
    private float lastY;
    /**
     * Cached slot height in pixels; 0 means not yet measured.
     */
    private int itemHeight;
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Resets the selection to the first item and clears the cached views and height, so the next
     * measure reads the new adapter.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        itemHeight = 0;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // No recycled view or parent is passed; a null result is not cached, so it is
            // requested again later.
            view = viewAdapter.getItem(index, null, null);
            if (view != null) {
                itemViews.put(index, view);
            }
        }
        return view;
    }

    /**
     * E.g. a first item 40 px tall at density 2 gives 40 + 32 = 72 px. With no items or a null
     * first view, 40dp is returned without caching, so a later call measures again.
     */
    private int getItemHeight() {
        if (itemHeight == 0) {
            int spacing = (int) (16 * getResources().getDisplayMetrics().density);
            View view = getItemsCount() > 0 ? getItemView(0) : null;
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight() + spacing;
            } else {
                return (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        // The width fits the widest item plus 20dp; this creates and caches every item view.
        for (int i = 0; i < getItemsCount(); i++) {
            View view = getItemView(i);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            }
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight() + (int) (20 * getResources().getDisplayMetrics().density);
        // Five slots, e.g. 5 * 72 = 360 px plus padding, before the parent's spec limits it.
        int height = getItemHeight() * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Top of the centre slot; the dividers and all items are placed relative to it.
        float centerTop = getPaddingTop() + (contentHeight - h) / 2f;
        // 选中区域的上下分隔线
        canvas.drawLine(left, centerTop, right, centerTop, linePaint);
        canvas.drawLine(left, centerTop + h, right, centerTop + h, linePaint);
        if (count == 0 || right <= left) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        // Items drawn on each side of the centre: enough to fill half the content, plus two for
        // items sliding in during a drag; e.g. 360 / 72 / 2 + 2 = 4.
        int range = contentHeight / h / 2 + 2;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = getItemView(i);
            if (view == null) {
                continue;
            }
            // A positive scrollOffset moves every item down.
            float top = centerTop + (i - currentItem) * h + scrollOffset;
            view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, right - left, h);
            // 离中心越远越淡
            int alpha = (int) Math.max(70, 255 - Math.abs(top - centerTop) / h * 70);
            // Draws the view into an offscreen layer faded by alpha; the matching restore also
            // undoes the translate.
            canvas.saveLayerAlpha(left, top, right, top + h, alpha);
            canvas.translate(left, top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops parents such as a scrolling container from taking over the vertical
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastY;
                lastY = event.getY();
                doScroll(deltaY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 对齐到最近的一项
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * E.g. h = 72, currentItem 5 and offset 80 give steps = round(80 / 72) = 1, target 4, and an
     * offset of 80 - 72 = 8. A downward drag thus selects earlier items. The target is clamped to
     * 0..count-1, and the offset keeps whatever the clamp did not use.
     */
    private void doScroll(float deltaY) {
        int count = getItemsCount();
        int h = getItemHeight();
        scrollOffset += deltaY;
        int steps = Math.round(scrollOffset / h);
        int target = Math.max(0, Math.min(count - 1, currentItem - steps));
        scrollOffset -= (currentItem - target) * h;
        currentItem = target;
        // 两端最多拖出半项
        if (currentItem == 0 && scrollOffset > h / 2f) {
            scrollOffset = h / 2f;
        } else if (currentItem == count - 1 && scrollOffset < -h / 2f) {
            scrollOffset = -h / 2f;
        }
        invalidate();
    }
}
