/*
 * Binds a ContactInfo XML element to its list of order contact phones for XStream.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("ContactInfo")
public class OrderContactInfo {
	
	/**
	 * Each phone is a direct child of ContactInfo, and the list starts null.
	 */
	@XStreamImplicit
	private List<OrderContactPhone> phone;

	public List<OrderContactPhone> getPhone() {
		return phone;
	}

	public void setPhone(List<OrderContactPhone> phone) {
		this.phone = phone;
	}
}
