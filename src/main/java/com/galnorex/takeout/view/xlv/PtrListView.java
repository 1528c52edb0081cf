/*
 * Adds pull-to-refresh and load-more to a ListView. The refresh header is a text row whose height
 * follows the drag. While the list is at its top, onTouchEvent grows or shrinks it by the drag
 * distance divided by OFFSET_RADIO. On release it starts a refresh if the header is taller than
 * headerHeight and collapses otherwise. The footer text shows only while pull-load is enabled, and
 * a tap on it, or a user scroll to the bottom with auto-load on, calls onLoadMore. The
 * pullRefreshing and pullLoading flags block repeat requests until the caller calls stopRefresh or
 * stopLoadMore.
 */
package com.galnorex.takeout.view.xlv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * The refresh header is list row 0 (callers read items at position - 1); the load-more footer
 * is added once and only shows its text while pull-load is enabled.
 */
public class PtrListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Callbacks for the requests this list starts; the caller fetches the data and then calls
     * stopRefresh or stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // 拖动距离与头部伸展高度之比
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener listener;
    private TextView headerText;
    private TextView footerText;
    /**
     * Header height while refreshing, and the height a pull must pass to trigger a refresh: 60dp,
     * e.g. 120 px at density 2.
     */
    private int headerHeight;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean enableAutoLoad;
    private boolean pullRefreshing;
    private boolean pullLoading;

    /**
     * Raw Y of the last touch event, or -1 when no gesture is being tracked.
     */
    private float lastY = -1;
    /**
     * Last scroll state; onScroll reads it to tell user scrolling from scroll callbacks that
     * arrive while idle.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);

        LinearLayout headerView = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.GRAY);
        headerText.setText("下拉刷新");
        // The header text starts at height 0, so the header row stays collapsed until pulled.
        headerView.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row, so it becomes list position 0.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        footerText.setText("加载更多");
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        addFooterView(footerView, null, false);

        setOverScrollMode(OVER_SCROLL_NEVER);
        // Registers this view for its own scroll callbacks, which drive auto-load.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling also ends a refresh in progress and collapses the header.
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            pullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    /**
     * Each call resets the loading state and the footer text, including when re-enabling.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        pullLoading = false;
        footerText.setText("加载更多");
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 滑动到底部时自动加载更多（需已开启上拉加载）
     */
    public void setAutoLoadEnable(boolean enable) {
        enableAutoLoad = enable;
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerText.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerText.setText("加载更多");
        }
    }

    /**
     * 只显示刷新状态，请求由调用者自己发出
     */
    public void autoRefresh() {
        // Expands the header to headerHeight and shows the refreshing text; does nothing while
        // pull-refresh is disabled.
        if (enablePullRefresh) {
            pullRefreshing = true;
            headerText.setText("正在刷新...");
            setHeaderHeight(headerHeight);
        }
    }

    private void startRefresh() {
        // Uses the same header change as autoRefresh, then asks the listener to fetch.
        autoRefresh();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignores a second request while one is pending, and taps while load-more is disabled.
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        // The header row's visible height is the height set on its text view.
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Clamped so that dragging up past collapsed leaves the height at 0, never negative.
        params.height = Math.max(height, 0);
        headerText.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down event is also recorded here because a child may consume it, in which case
            // this view's onTouchEvent never sees it.
            lastY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fallback for when no down event was recorded for this gesture.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // This is the change since the previous event. With the first row at the top, a
                // header that is already open follows both directions, while a closed one opens
                // only on a downward drag.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // 在顶部下拉时拉伸头部
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // E.g. a 36 px drag adds 36 / 1.8 = 20 px of header; once the header is taller
                    // than headerHeight, the text asks the user to release.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    headerText.setText(getHeaderHeight() > headerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > 0) {
                    // Only a real release past the threshold refreshes; a cancel or a shorter pull
                    // collapses the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && getHeaderHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        headerText.setText("下拉刷新");
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event is always passed on, so normal list scrolling goes on alongside the header
        // drag.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 用户滑动使最后一项（底部）可见时自动加载
        if (enableAutoLoad && scrollState != SCROLL_STATE_IDLE && getHeaderHeight() == 0 && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The scroll-state check skips callbacks that arrive while idle, and the zero-height
            // check skips pulls in progress; startLoadMore itself rejects repeats and a disabled
            // footer.
            startLoadMore();
        }
    }
}
