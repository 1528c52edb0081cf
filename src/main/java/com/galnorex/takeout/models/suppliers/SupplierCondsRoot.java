/*
 * Maps a Sort document that groups the supplier list filters: business areas, categories, coupons
 * and sort orders, each held by its own wrapper type. Each field alias repeats the element name
 * that its wrapper class declares.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Sort")
public class SupplierCondsRoot {
	/**
	 * A section missing from the XML leaves its field null, so callers check the wrapper before
	 * reading the list inside it.
	 */
	@XStreamAlias(value = "BusinessAreas")
	private SupplierCondAreaNodes areaNodes;

	@XStreamAlias(value = "SupplierCategory")
	private SupplierCondCategoryNodes categoryNodes;

	@XStreamAlias(value = "Coupons")
	private SupplierCondCouponsNodes couponsNodes;

	@XStreamAlias(value = "Sortords")
	private SupplierCondSortNodes sortNodes;

	public SupplierCondAreaNodes getAreaNodes() {
		return areaNodes;
	}

	public void setAreaNodes(SupplierCondAreaNodes areaNodes) {
		this.areaNodes = areaNodes;
	}

	public SupplierCondCategoryNodes getCategoryNodes() {
		return categoryNodes;
	}

	public void setCategoryNodes(SupplierCondCategoryNodes categoryNodes) {
		this.categoryNodes = categoryNodes;
	}

	public SupplierCondSortNodes getSortNodes() {
		return sortNodes;
	}

	public void setSortNodes(SupplierCondSortNodes sortNodes) {
		this.sortNodes = sortNodes;
	}

	public SupplierCondCouponsNodes getCouponsNodes() {
		return couponsNodes;
	}

	public void setCouponsNodes(SupplierCondCouponsNodes couponsNodes) {
		this.couponsNodes = couponsNodes;
	}
	
}
