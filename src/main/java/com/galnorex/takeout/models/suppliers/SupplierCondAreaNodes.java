/*
 * Maps an XML element whose child elements become entries of one list with no wrapping list
 * element; an implicit list without an item name matches items by their own type's alias.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value="BusinessAreas")
public class SupplierCondAreaNodes {
	@XStreamImplicit
	private List<SupplierCondAreaNode> areaList;

	public List<SupplierCondAreaNode> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<SupplierCondAreaNode> areaList) {
		this.areaList = areaList;
	}
	
}
