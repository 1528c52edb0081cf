/*
 * XStream model of a Coupon element that carries only the coupon name, as text.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/** 随 ChargeType 一起放入 Intent，所以要可序列化 */
@XStreamAlias("Coupon")
public class CartCoupon implements Serializable {

    @XStreamAlias("Name")
    private String name;

    public String getName() {
        return name;
    }
}
