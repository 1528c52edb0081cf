/*
 * XStream model that splits the OrderInfo element into three nested parts: status, detail and
 * contact info. Each part is parsed by its own class and is null if its element is missing.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** orderService/getOrderInfo 的返回：订单状态、详情和联系电话 */
@XStreamAlias("OrderInfo")
public class OrderInfo {

    @XStreamAlias("OrderStatus")
    private OrderStatus orderStatus;

    @XStreamAlias("OrderDetail")
    private OrderDetail orderDetail;

    @XStreamAlias("ContactInfo")
    private OrderContactInfo contactInfo;

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public OrderContactInfo getContactInfo() {
        return contactInfo;
    }
}
