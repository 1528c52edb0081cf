/*
 * Holds one supplier entry read from a supplier element, with every value, numbers included, kept
 * as text for callers to parse. Three getters replace blank values with "0" so numeric displays
 * get a value; the other getters return the field as stored, possibly null. A nested CouponsRoot
 * carries the supplier's coupons.
 */
package com.galnorex.takeout.models.suppliers;

import android.text.TextUtils;

import com.galnorex.takeout.models.CouponsRoot;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("supplier")
public class SupplierNode {

	@XStreamAlias("SupplierId")
	private String supplierId;
	@XStreamAlias("Name")
	private String name;
	@XStreamAlias("MonthlySales")
	private String monthlySales;
	@XStreamAlias("LeastPrice")
	private String leastPrice;
	@XStreamAlias("DeliveryFloat")
	private String deliveryFloat;
	@XStreamAlias("Distance")
	private String distance;
	@XStreamAlias("IsOpenStatus")
	private String isOpenStatus;
	/**
	 * The field name starts with a capital letter; its XML element name comes from the alias, not
	 * from the field name.
	 */
	@XStreamAlias("PlaceOrderOnline")
	private String PlaceOrderOnline;
	@XStreamAlias("Picture")
	private String picture;
	@XStreamAlias("Popularity")
	private String popularity;
	@XStreamAlias("HasMenu")
	private String hasMenu;
	@XStreamAlias("Coupons")
	private CouponsRoot coupons;

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * TextUtils.isEmpty counts both null and "" as empty, so either reads as "0"; a value of " "
	 * is not empty and is returned unchanged.
	 */
	public String getMonthlySales() {
		return TextUtils.isEmpty(monthlySales) ? "0" : monthlySales;
	}

	public void setMonthlySales(String monthlySales) {
		this.monthlySales = monthlySales;
	}

	public String getLeastPrice() {
		return leastPrice;
	}

	public void setLeastPrice(String leastPrice) {
		this.leastPrice = leastPrice;
	}

	/**
	 * Same rule as monthly sales: null or "" gives "0", e.g. when the DeliveryFloat element is
	 * absent.
	 */
	public String getDeliveryFloat() {
		return TextUtils.isEmpty(deliveryFloat) ? "0" : deliveryFloat;
	}

	public void setDeliveryFloat(String deliveryFloat) {
		this.deliveryFloat = deliveryFloat;
	}

	/**
	 * Trims before testing, unlike the two getters above, so whitespace-only text such as "  "
	 * also gives "0"; a non-blank value is returned untrimmed, e.g. " 1.2 " stays " 1.2 ".
	 */
	public String getDistance() {
		return (distance != null && distance.trim().length() != 0) ? distance : "0";
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIsOpenStatus() {
		return isOpenStatus;
	}

	public void setIsOpenStatus(String isOpenStatus) {
		this.isOpenStatus = isOpenStatus;
	}

	public String getPlaceOrderOnline() {
		return PlaceOrderOnline;
	}

	/**
	 * The parameter name differs in case from the field, so the plain assignment reaches the field
	 * without needing this.
	 */
	public void setPlaceOrderOnline(String placeOrderOnline) {
		PlaceOrderOnline = placeOrderOnline;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPopularity() {
		return popularity;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public CouponsRoot getCoupons() {
		return coupons;
	}

	public void setCoupons(CouponsRoot coupons) {
		this.coupons = coupons;
	}

	public String getHasMenu() {
		return hasMenu;
	}

	public void setHasMenu(String hasMenu) {
		this.hasMenu = hasMenu;
	}
}
