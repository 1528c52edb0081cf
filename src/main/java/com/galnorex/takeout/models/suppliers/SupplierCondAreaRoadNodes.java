/*
 * Maps an XML Roads element: each repeated Road child becomes a SupplierCondBaseNode in one list,
 * the same node type the category list uses.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value="Roads")
public class SupplierCondAreaRoadNodes {
	@XStreamImplicit(itemFieldName="Road")
	private List<SupplierCondBaseNode> roads;

	public List<SupplierCondBaseNode> getRoads() {
		return roads;
	}

	public void setRoads(List<SupplierCondBaseNode> roads) {
		this.roads = roads;
	}
	
	
}
