/*
 * XStream model of one Dish element in an order, shaped like the cart dish but with its attributes
 * parsed into OrderAttrs; quantity and amount remain text as received.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Dish")
public class OrderDish {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Quantity")
    private String quantity;

    @XStreamAlias("Amount")
    private String amount;

    /** 菜品属性，没有时为 null */
    @XStreamAlias("Attrs")
    private OrderAttrs attrs;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public OrderAttrs getAttrs() {
        return attrs;
    }
}
