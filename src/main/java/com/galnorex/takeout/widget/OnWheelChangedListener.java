package com.galnorex.takeout.widget;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed:
 * 滑轮选项变化监听接口
 * <ul>
 * <li> New Wheel position is set
 * 新的滑轮选项位置被设定
 * <li> Wheel view is scrolled
 * 滑轮已经被滚动
 * </ul>
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 当滑轮选项被改变回调的方法
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
