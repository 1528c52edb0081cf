package com.galnorex.takeout.widget;

/**
 * List wheel adapter
 * 这个类被{@link WheelView}组件使用
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * 获取项目数量
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * 通过下标获取一个滑轮项目
	 * @param index the item index
	 * @return the wheel item text
	 */
	public String getItem(int index);
	
	/**
	 * Gets maximum item length.
	 * 获取最大项目长度
	 * @return the maximum item length
	 */
	public int getMaximumLength();
}
