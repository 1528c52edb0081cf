/*
 * One way of charging an order, read from a "ChargeType" XML element with its selection flag,
 * totals, delivery fee, date and time window, coupons and dish count. Amounts are kept as strings,
 * and the total, subtotal and fee getters return "0" when the value is empty. The delivery fee
 * getter also reduces a range to its upper end.
 */
package com.galnorex.takeout.models.cart;

import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("ChargeType")
public class ChargeType implements Serializable {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Type")
    private String type;

    /**
     * Selection flag kept as the raw XML string, not a boolean.
     */
    @XStreamAlias("IsSelected")
    private String isSelected;

    @XStreamAlias("SubTotal")
    private String subTotal;

    @XStreamAlias("Total")
    private String total;

    @XStreamAlias("DeliveryFee")
    private String deliveryFee;

    @XStreamAlias("SupportDate")
    private String supportDate;

    @XStreamAlias("StartTime")
    private String startTime;

    @XStreamAlias("EndTime")
    private String endTime;

    /**
     * Nested coupon list for this charge type; null when the XML has no CouponInfo element.
     */
    @XStreamAlias("CouponInfo")
    private CartCouponInfo couponInfo;

    @XStreamAlias("TimeFrame")
    private String timeFrame;

    @XStreamAlias("DishCount")
    private String dishCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getSubTotal() {
        // An empty or missing subtotal reads as "0", so callers can parse the result as a number
        // without a null check.
        return TextUtils.isEmpty(subTotal) ? "0" : subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTotal() {
        // Same empty-to-"0" rule as the subtotal.
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    // For a range such as "a-b", the part after the dash is returned.
    public String getDeliveryFee() {
        // Empty or null yields "0"; for example "3-6" splits into "3" and "6" and returns "6",
        // while "5" comes back unchanged.
        if (TextUtils.isEmpty(deliveryFee)) {
            return "0";
        } else if (deliveryFee.contains("-")) {
            return deliveryFee.split("-")[1];
        } else {
            return deliveryFee;
        }
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getSupportDate() {
        return supportDate;
    }

    public void setSupportDate(String supportDate) {
        this.supportDate = supportDate;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public CartCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CartCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getDishCount() {
        return dishCount;
    }

    public void setDishCount(String dishCount) {
        this.dishCount = dishCount;
    }
}
