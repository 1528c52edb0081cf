// Stand-in for handmark's PullToRefreshBase: a LinearLayout around one refreshable view; pulling down past a threshold
// while that view is at its start calls the refresh listener, and onRefreshComplete ends the refresh. No header is drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** How far (dp) a pull must go to refresh. */
    private static final int PULL_THRESHOLD_DP = 60;

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final float mThreshold;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its start, so a pull down means refresh. */
    protected abstract boolean isReadyForPullStart();

    /** Moves the children from the layout XML into the refreshable view. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mRefreshableView) {
                removeViewAt(i);
                ((ViewGroup) mRefreshableView).addView(child, 0, child.getLayoutParams());
            }
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Only clears the flag; the library also resets its header and scrolls back here, which this
     * stub has no need of since it draws none.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only pulls from the start are taken, as in the library's default mode; the other
                // modes do not exist here.
                if (!mRefreshing && event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mPulling = true;
                }
                break;
            default:
                mPulling = false;
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch (e.g. empty content): follow it from here.
                mDownY = event.getY();
                mPulling = !mRefreshing && isReadyForPullStart();
                return mPulling;
            case MotionEvent.ACTION_MOVE:
                return mPulling;
            case MotionEvent.ACTION_UP:
                if (mPulling && event.getY() - mDownY >= mThreshold) {
                    mPulling = false;
                    mRefreshing = true;
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh(this);
                    }
                    return true;
                }
                mPulling = false;
                return false;
            default:
                mPulling = false;
                return false;
        }
    }
}
