/*
 * Collects supplier entries from a suppliers element into one list, with the supplier children
 * sitting directly under it; add appends, and the getter returns that same list object rather than
 * a copy.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("suppliers")
public class SupplierRoot {
	@XStreamImplicit
	private List<SupplierNode> supplierList = new ArrayList<SupplierNode>();

	public void add(SupplierNode supplier){
		supplierList.add(supplier);
	}

	public List<SupplierNode> getSupplierList(){
		return supplierList;
	}

}
