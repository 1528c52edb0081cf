/*
 * XStream model of one Attr element under a cart dish, keeping its name and its Qty count as raw
 * text.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Attr")
public class CartAttr {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Qty")
    private String qty;

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }
}
