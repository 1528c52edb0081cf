/*
 * Binds a TopSearch XML element to its list of top search items for XStream.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "TopSearch")
public class TopSearch {

	/**
	 * The items are direct children of TopSearch, and the list starts null.
	 */
	@XStreamImplicit
	private List<TopSearchItem> items;

	public List<TopSearchItem> getItems() {
		return items;
	}

	public void setItems(List<TopSearchItem> items) {
		this.items = items;
	}

}
