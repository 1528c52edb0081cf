/*
 * XStream model of a coupon filter option with name, type and picture. It does not extend the base
 * filter node, and all three fields have setters, so options can also be built in code.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 福利（优惠）筛选项，Type 作为 couponType 参数 */
@XStreamAlias("Coupon")
public class SupplierCondCouponsNode {

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Type")
    private String type;

    @XStreamAlias("Picture")
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
