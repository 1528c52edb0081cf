/*
 * Binds a Dishes XML element to the list of dishes in an order for XStream.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Dishes")
public class OrderDishes {
	/**
	 * The dish items are direct children of Dishes; the field starts null and is package-visible.
	 */
	@XStreamImplicit
	List<OrderDish> dishList;

	public List<OrderDish> getDishList() {
		return dishList;
	}

	public void setDishList(List<OrderDish> dishList) {
		this.dishList = dishList;
	}
}
