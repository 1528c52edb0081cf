/*
 * Binds a Suppliers XML element to the recommended suppliers it lists, for XStream.
 */
package com.galnorex.takeout.models.recommend;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**推荐的商家列表*/
@XStreamAlias("Suppliers")
public class RecommSuppliers {
	
	/**
	 * The suppliers are direct children of Suppliers with no wrapper, and the field starts null.
	 */
	@XStreamImplicit
    private List<RecommSupplier> supplierList;

	public List<RecommSupplier> getSupplierList() {
		return supplierList;
	}

	public void setSupplierList(List<RecommSupplier> supplierList) {
		this.supplierList = supplierList;
	}    
    

}
