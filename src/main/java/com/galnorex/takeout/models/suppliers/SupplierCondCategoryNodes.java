/*
 * Maps an XML SupplierCategory element: every Category child directly under it becomes a
 * SupplierCondBaseNode entry in one list, the same node type the Roads list uses.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value="SupplierCategory")
public class SupplierCondCategoryNodes {
	@XStreamImplicit(itemFieldName="Category")
	private List<SupplierCondBaseNode> categories;

	public List<SupplierCondBaseNode> getCategories() {
		return categories;
	}

	public void setCategories(List<SupplierCondBaseNode> categories) {
		this.categories = categories;
	}
	
	
}
