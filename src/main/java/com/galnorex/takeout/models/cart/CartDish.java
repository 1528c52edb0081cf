/*
 * XStream model of one Dish element in the cart. Name, quantity and amount stay as raw strings,
 * and the nested Attrs element is parsed into CartAttrs.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Dish")
public class CartDish {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Quantity")
    private String quantity;

    @XStreamAlias("Amount")
    private String amount;

    /** 菜品属性，没有时为 null */
    @XStreamAlias("Attrs")
    private CartAttrs attrs;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public CartAttrs getAttrs() {
        return attrs;
    }
}
