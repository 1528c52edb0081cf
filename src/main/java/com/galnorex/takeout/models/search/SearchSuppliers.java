/*
 * Binds a Suppliers XML element from search results to a list of suppliers for XStream.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/** 搜索结果返回的商家 */
@XStreamAlias("Suppliers")
public class SearchSuppliers {

	/**
	 * Holds SearchSupplier items, which are direct children of Suppliers; the field starts null.
	 */
	@XStreamImplicit
	private List<SearchSupplier> recommendSuppliers;

	public List<SearchSupplier> getRecommendSuppliers() {
		return recommendSuppliers;
	}

	public void setRecommendSuppliers(List<SearchSupplier> recommendSuppliers) {
		this.recommendSuppliers = recommendSuppliers;
	}

}
