/*
 * Binds a Dishes XML element to a list of recommended dishes for XStream.
 */
package com.galnorex.takeout.models.recommend;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Dishes")
public class RecommDishes {

	/**
	 * The dishes are direct children with no wrapper, and the list starts null.
	 */
	@XStreamImplicit
	private List<RecommDish> dishList;

	public List<RecommDish> getDishList() {
		return dishList;
	}

	public void setDishList(List<RecommDish> dishList) {
		this.dishList = dishList;
	}

}
