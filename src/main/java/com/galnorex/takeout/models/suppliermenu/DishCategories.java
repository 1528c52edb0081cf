/*
 * Collects dish categories under a DishCategories XML element. The list is created empty at
 * construction, so callers can use add without setting a list first.
 */
package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 菜单分类的类 */
@XStreamAlias(value = "DishCategories")
public class DishCategories implements Serializable {
	/**
	 * Each category is written as a DishCategory child element, with no wrapper.
	 */
	@XStreamImplicit(itemFieldName = "DishCategory")
	List<DishCategory> dishCategories = new ArrayList<>();
	public List<DishCategory> getDishCategories() {
		return dishCategories;
	}

	public void add(DishCategory cate){
		dishCategories.add(cate);
	}
	

}
