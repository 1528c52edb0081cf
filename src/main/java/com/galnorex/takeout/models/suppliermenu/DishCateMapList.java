/*
 * A plain Serializable holder for a list of DishCategoryData entries, with no XStream annotations;
 * the list is null until the setter is called.
 */
package com.galnorex.takeout.models.suppliermenu;

import java.io.Serializable;
import java.util.List;

public class DishCateMapList implements Serializable {
	private List<DishCategoryData> dishCategoryDataLists;

	public List<DishCategoryData> getDishCategoryDataLists() {
		return dishCategoryDataLists;
	}

	public void setDishCategoryDataLists(
			List<DishCategoryData> dishCategoryDataLists) {
		this.dishCategoryDataLists = dishCategoryDataLists;
	}

}
