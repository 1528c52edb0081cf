/*
 * XStream model of the cart's ContactInfo element; telephone and address are read-only strings
 * taken straight from their child elements.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 购物车中的联系电话和送餐地址；电话为空时需要先新建地址 */
@XStreamAlias("ContactInfo")
public class ContactInfo {

    @XStreamAlias("Telephone")
    private String telephone;

    @XStreamAlias("Address")
    private String address;

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }
}
