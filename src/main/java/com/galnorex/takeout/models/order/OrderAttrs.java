/*
 * Binds an Attrs XML element to a list of order attributes for XStream.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Attrs")
public class OrderAttrs {
	/**
	 * The attribute items sit directly under Attrs with no wrapper element, and the field starts
	 * null.
	 */
	@XStreamImplicit
	private List<OrderAttr> attrList;

	public List<OrderAttr> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<OrderAttr> attrList) {
		this.attrList = attrList;
	}
	
}
