/*
 * XStream model of one Attr element under an order dish; unlike the cart attribute, its count
 * comes from a Quantity child rather than Qty.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Attr")
public class OrderAttr {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Quantity")
    private String quantity;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }
}
