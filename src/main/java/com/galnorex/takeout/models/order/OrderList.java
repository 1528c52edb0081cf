/*
 * XStream wrapper that collects the repeated Order children straight into an implicit list of
 * OrderListItem; the getter returns that list as parsed.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/** orderService/orderList 的返回，没有订单时列表为 null */
@XStreamAlias("OrderList")
public class OrderList {

    @XStreamImplicit
    private List<OrderListItem> orderListItems;

    public List<OrderListItem> getOrderListItems() {
        return orderListItems;
    }
}
