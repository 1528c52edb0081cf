package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 一个分类下的菜；第 n 个 Category 对应 DishCategories 中的第 n 个分类
 */
@XStreamAlias("Category")
public class DishCategoryNode implements Serializable {

    @XStreamImplicit
    private List<Dish> dishList;

    /**
     * Null for a category with no dishes; matched to its category by position.
     */
    public List<Dish> getDishList() {
        return dishList;
    }
}
