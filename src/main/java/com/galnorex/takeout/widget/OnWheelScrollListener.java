package com.galnorex.takeout.widget;

/**
 * Wheel scrolled listener interface.
 * <p>
 * 滚轮的滚动监听借口
 * <p>
 * 监听者必须显示的覆盖两个方法
 * <li>滚动开始
 * <li>滚动完成
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 当滚动开始被调用的回调方法
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * 当滚动结束被调用的回调方法
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
