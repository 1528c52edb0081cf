/*
 * XStream model of one Phone element in an order's contact info, holding a type label and a number
 * as text; matching on type must use exact case.
 */
package com.galnorex.takeout.models.order;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Phone")
public class OrderContactPhone {

    /** "supplierPhone" 或 "ServicePhone"（区分大小写） */
    @XStreamAlias("Type")
    private String type;

    @XStreamAlias("Number")
    private String number;

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
