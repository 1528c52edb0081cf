package com.galnorex.takeout.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器：提供项目数量和每一项的视图。
 */
public interface WheelViewAdapter {

    /**
     * Valid indices for getItem run from 0 to this count minus one.
     */
    int getItemsCount();

    /**
     * @param index       项目下标
     * @param convertView 可复用的旧视图，可为null
     * @param parent      父视图
     * @return 该项目的视图，下标越界时为null
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
