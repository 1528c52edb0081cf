/*
 * Lists the cart's dishes directly under the "DishInfo" element; the implicit annotation means
 * there is no extra element around the list.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("DishInfo")
public class CartDishInfo {
    @XStreamImplicit
    private List<CartDish> cartDishs;

    public List<CartDish> getCartDishs() {
        return cartDishs;
    }

    public void setCartDishs(List<CartDish> cartDishs) {
        this.cartDishs = cartDishs;
    }
}
