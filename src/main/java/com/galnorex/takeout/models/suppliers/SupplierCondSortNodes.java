/*
 * Maps an XML Sortords element to a list of sort nodes; with no item field name given, children
 * are matched by the alias of the item type itself.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value="Sortords")
public class SupplierCondSortNodes {
	@XStreamImplicit
	private List<SupplierCondSortNode> sortNodes;

	public List<SupplierCondSortNode> getSortNodes() {
		return sortNodes;
	}

	public void setSortNodes(List<SupplierCondSortNode> sortNodes) {
		this.sortNodes = sortNodes;
	}
	
}
