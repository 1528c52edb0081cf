/*
 * XStream mapping of one Coupon element that keeps only its Picture child as a string.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 商家列表中的优惠标识 */
@XStreamAlias("Coupon")
public class Coupon {

    @XStreamAlias("Picture")
    private String picture;

    public String getPicture() {
        return picture;
    }
}
