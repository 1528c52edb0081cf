/*
 * Root "Cart" XML element that groups the order's contact info, charge types and dish list, each
 * nested under its own aliased child element. The class only holds these three parts, with plain
 * getters and setters.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Cart")
public class Cart {

    @XStreamAlias("ContactInfo")
    private ContactInfo contactInfo;

    @XStreamAlias("ChargeTypes")
    private ChargeTypes chargeTypes;

    @XStreamAlias("DishInfo")
    private CartDishInfo cartDishInfo;

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public ChargeTypes getChargeTypes() {

        return chargeTypes;
    }

    public void setChargeTypes(ChargeTypes chargeTypes) {
        this.chargeTypes = chargeTypes;
    }

    public CartDishInfo getCartDishInfo() {

        return cartDishInfo;
    }

    public void setCartDishInfo(CartDishInfo cartDishInfo) {
        this.cartDishInfo = cartDishInfo;
    }
}
