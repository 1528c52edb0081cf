/*
 * Draws a small red, rounded counter badge over another view. The constructor puts a FrameLayout
 * into the target's slot in its parent, with the target's index and layout params, and adds the
 * target and then the badge to it. The badge starts gone. setBadgePosition only records a corner,
 * which takes effect at the next show as FrameLayout gravity with a 5 dp margin.
 */
package com.galnorex.takeout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标控件角上的数字角标。
 * The target is moved into a new FrameLayout (taking its place and layout params in its parent)
 * and the badge is laid over it; the target must therefore have a parent.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Top right is the default, and show sends any value other than the five constants to top
     * right as well.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);
        // Every size below scales with density: at density 2 the padding is 10 px per side, the
        // minimum width 32 px and the corner radius 16 px.
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        setMinWidth((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setVisibility(GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The index is read before removal, so the container takes the target's exact position and
        // the siblings keep their order.
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        container.addView(target);
        // The badge is added after the target, so it draws on top of it.
        container.addView(this);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public void show() {
        // The int cast truncates, so at density 1.5 the margin is 7 px rather than 7.5.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        params.setMargins(margin, margin, margin, margin);
        // New layout params are built on every call, so a position changed while the badge is
        // visible applies only on the next show.
        setLayoutParams(params);
        setVisibility(VISIBLE);
        isShown = true;
    }

    public void hide() {
        setVisibility(GONE);
        isShown = false;
    }

    /**
     * 角标自身是否处于显示状态
     */
    @Override
    public boolean isShown() {
        // Unlike View.isShown, this ignores the visibility of ancestors and returns only the flag
        // that show and hide maintain.
        return isShown;
    }
}
