/*
 * Carries one order's status as read from an OrderStatus XML element, with each child element
 * copied as text into a String field and no parsing or checks.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "OrderStatus")
public class OrderStatus {

	@XStreamAlias(value = "status")
	private String status;
	@XStreamAlias(value = "statusTitle")
	private String statusTitle;
	/**
	 * The EST element maps to est, and its value is kept as raw text.
	 */
	@XStreamAlias(value = "EST")
	private String est;
	@XStreamAlias(value = "ReceiveOrderTime")
	private String receiveOrderTime;
	/**
	 * The Desc element maps to orderStatusDesc, so the field name and the element name differ.
	 */
	@XStreamAlias(value = "Desc")
	private String orderStatusDesc;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusTitle() {
		return statusTitle;
	}

	public void setStatusTitle(String statusTitle) {
		this.statusTitle = statusTitle;
	}

	public String getReceiveOrderTime() {
		return receiveOrderTime;
	}

	public void setReceiveOrderTime(String receiveOrderTime) {
		this.receiveOrderTime = receiveOrderTime;
	}

	public String getEst() {
		return est;
	}

	public void setEst(String est) {
		this.est = est;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

}
