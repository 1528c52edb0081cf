/*
 * XStream model of the OrderDetail element inside OrderInfo. It holds header fields (ids,
 * supplier, charge type, fees, times, contact data) plus the nested dish list. Every scalar is
 * kept as the server's text, and nothing can change after parsing.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("OrderDetail")
public class OrderDetail {

    /**
     * OrderId and OrderNumber come from separate elements; nothing here derives one from the
     * other.
     */
    @XStreamAlias("OrderId")
    private String orderId;

    @XStreamAlias("OrderNumber")
    private String orderNumber;

    @XStreamAlias("SupplierId")
    private String supplierId;

    /** 商家名称 */
    @XStreamAlias("Supplier")
    private String supplier;

    /** preorder / online / selfget / takeout */
    @XStreamAlias("ChargeType")
    private String chargeType;

    /**
     * Fee and total stay as strings, so any arithmetic needs parsing first, and a missing element
     * leaves the field null.
     */
    @XStreamAlias("DeliveryFee")
    private String deliveryFee;

    @XStreamAlias("TotalAmount")
    private String totalAmount;

    @XStreamAlias("OrderTime")
    private String orderTime;

    @XStreamAlias("ContactPhone")
    private String contactPhone;

    @XStreamAlias("ContactAddress")
    private String contactAddress;

    @XStreamAlias("ArriveTime")
    private String arriveTime;

    @XStreamAlias("Description")
    private String description;

    /**
     * The nested OrderDishes element; null when the detail has no Dishes child.
     */
    @XStreamAlias("Dishes")
    private OrderDishes dishes;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getDescription() {
        return description;
    }

    public OrderDishes getDishes() {
        return dishes;
    }
}
