/*
 * Maps an XML Coupons element to a list of coupon nodes; the field is package-private, so
 * same-package code can reach it without the accessors.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value="Coupons")
public class SupplierCondCouponsNodes {
	@XStreamImplicit
	List<SupplierCondCouponsNode> coupons;

	public List<SupplierCondCouponsNode> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<SupplierCondCouponsNode> coupons) {
		this.coupons = coupons;
	}
	
}
