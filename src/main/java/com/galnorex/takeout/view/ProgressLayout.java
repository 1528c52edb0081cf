/*
 * Switches a screen among three states: its XML children as content, a centred spinner, and an
 * error panel with a reload button. The constructor builds the spinner and the error panel, both
 * hidden. onFinishInflate then moves every inflated child into one full-size container and adds
 * the spinner and panel after it, so all three share the same area. Each of the three show methods
 * makes one of these views visible and hides the other two; showErrorView also stores the listener
 * that the reload button calls.
 */
package com.galnorex.takeout.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 内容 / 加载中 / 加载失败 三种状态切换的布局。
 * The children declared in XML are the content; they are moved into one inner container, so
 * showing the progress or error view never touches their own visibility.
 */
public class ProgressLayout extends RelativeLayout {

    /**
     * Callback fired by the reload button in the error panel.
     */
    public interface OnReloadBtnClickListener {
        void onReloadBtnClick();
    }

    /**
     * Holds all the children inflated from XML, so hiding it hides them as one group.
     */
    private RelativeLayout contentView;
    private ProgressBar progressView;
    private LinearLayout errorView;
    private Button reloadBtn;
    /**
     * Set by showErrorView and read on each click; when it is null, a click does nothing.
     */
    private OnReloadBtnClickListener reloadListener;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new RelativeLayout(context);

        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        TextView errorTxt = new TextView(context);
        errorTxt.setText("加载失败");
        errorTxt.setTextColor(Color.GRAY);
        errorTxt.setGravity(Gravity.CENTER);
        errorView.addView(errorTxt, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reloadBtn = new Button(context);
        reloadBtn.setText("重新加载");
        reloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReloadBtnClick();
                }
            }
        });
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp converted to pixels, e.g. 24 px at density 2.0.
        btnParams.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        errorView.addView(reloadBtn, btnParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 子控件放入内容容器
        while (getChildCount() > 0) {
            // Always takes index 0, because removing a child shifts the rest down; this moves the
            // children over in XML order. Their params are RelativeLayout params, so alignment
            // rules keep working inside the inner RelativeLayout.
            View child = getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            removeViewAt(0);
            contentView.addView(child, params);
        }
        // Added after the loop so the loop does not move these views into the container; the
        // content goes first, so the spinner and error panel draw above it.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(progressView, progressParams);
        LayoutParams errorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        errorParams.addRule(CENTER_IN_PARENT);
        addView(errorView, errorParams);
    }

    public void showProgress() {
        contentView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void showContent() {
        progressView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    /**
     * The listener replaces any earlier one; passing null leaves the button with no effect.
     */
    public void showErrorView(OnReloadBtnClickListener listener) {
        reloadListener = listener;
        contentView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
