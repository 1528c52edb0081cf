/*
 * Maps the root DishResult XML element of a supplier menu: supplier details as text fields, plus
 * the nested category list and dish list, each bound by XStream to the child element named in its
 * alias. Prices, fees and flags are kept as raw strings, so callers must parse them before doing
 * arithmetic.
 */
package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The nested DishCategories and dishes objects stay null when their elements are absent, because
 * these fields have no initializer.
 */
@XStreamAlias("DishResult")
public class DishResultRoot implements Serializable {
	/** 支持在线下单的标志 */
	@XStreamAlias("PlaceOrderOnline")
	private String supportOrderOnline;
	/** 营业状态 */
	@XStreamAlias("IsOpenStatus")
	private String isOpenStatus;
	/**
	 * Holds the text of the SupplierName child element, kept as sent.
	 */
	@XStreamAlias("SupplierName")
	private String supplierName;
	/** 电话 */
	@XStreamAlias("phone")
	private String phone;
	/** 起送费 */
	@XStreamAlias("LeastPrice")
	private String leastPrice;
	/** 配送费 */
	@XStreamAlias("DeliveryFloat")
	private String deliveryFloat;
	/** 免运费金额 */
	@XStreamAlias("FreefareLimit")
	private String freefareLimit;
	/**
	 * Holds the raw text of the PostContent element, with no formatting or length check applied.
	 */
	@XStreamAlias("PostContent")
	private String postContent;
	/** 菜单分类列表 */
	@XStreamAlias("DishCategories")
	private DishCategories dishCategories;
	/** 菜及优惠列表 */
	@XStreamAlias("dishes")
	private Dishes dishes;
	
	
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public String getSupportOrderOnline() {
		return supportOrderOnline;
	}
	public void setSupportOrderOnline(String supportOrderOnline) {
		this.supportOrderOnline = supportOrderOnline;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLeastPrice() {
		return leastPrice;
	}
	public void setLeastPrice(String leastPrice) {
		this.leastPrice = leastPrice;
	}

	public String getDeliveryFloat() {
		return deliveryFloat;
	}
	public void setDeliveryFloat(String deliveryFloat) {
		this.deliveryFloat = deliveryFloat;
	}
	public String getFreefareLimit() {
		return freefareLimit;
	}
	public void setFreefareLimit(String freefareLimit) {
		this.freefareLimit = freefareLimit;
	}
	public String getPostContent() {
		return postContent;
	}
	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}
	public DishCategories getDishCategories() {
		return dishCategories;
	}
	public void setDishCategories(DishCategories dishCategories) {
		this.dishCategories = dishCategories;
	}
	/**
	 * The lowercase dishes alias must match the element name exactly, because XStream aliases are
	 * case-sensitive.
	 */
	public Dishes getDishes() {
		return dishes;
	}
	public void setDishes(Dishes dishes) {
		this.dishes = dishes;
	}
	public String getIsOpenStatus() {
		return isOpenStatus;
	}
	public void setIsOpenStatus(String isOpenStatus) {
		this.isOpenStatus = isOpenStatus;
	}
}
