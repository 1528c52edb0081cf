/*
 * Pairs one category header with one dish in a Serializable holder without XStream annotations;
 * both fields stay null until set.
 */
package com.galnorex.takeout.models.suppliermenu;

import java.io.Serializable;

public class DishCategoryData implements Serializable {
	private DishCategory dishHeader;
	private Dish dish;
	public DishCategory getDishHeader() {
		return dishHeader;
	}
	public void setDishHeader(DishCategory dishHeader) {
		this.dishHeader = dishHeader;
	}
	public Dish getDish() {
		return dish;
	}
	public void setDish(Dish dish) {
		this.dish = dish;
	}
	
	

}
