/*
 * XStream model of one Order row in the order list, carrying a summary: id, creation time, status
 * text, supplier name and total.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Order")
public class OrderListItem {

    @XStreamAlias("OrderId")
    private String orderId;

    @XStreamAlias("CreateTime")
    private String createTime;

    /** 状态的显示文字 */
    @XStreamAlias("Status")
    private String status;

    @XStreamAlias("SupplierName")
    private String supplierName;

    /**
     * The total stays as received text; parse it before doing any sums.
     */
    @XStreamAlias("TotalAmount")
    private String totalAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
