/*
 * Binds a DishResult XML element from a search to the list of matching dishes for XStream.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "DishResult")
public class SearchDishes {

	/**
	 * The dishes sit directly under DishResult, and the list starts null.
	 */
	@XStreamImplicit
	private List<SearchDish> dishList;

	public List<SearchDish> getDishList() {
		return dishList;
	}

	public void setDishList(List<SearchDish> dishList) {
		this.dishList = dishList;
	}
}
