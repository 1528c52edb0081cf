/*
 * Wraps a list of CartAttr under an "Attrs" element; the implicit annotation lets the items appear
 * directly as children, with no wrapper element for the list.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Attrs")
public class CartAttrs {

    @XStreamImplicit
    private List<CartAttr> cartAttrs;

    public List<CartAttr> getCartAttrs() {
        return cartAttrs;
    }

    public void setCartAttrs(List<CartAttr> cartAttrs) {
        this.cartAttrs = cartAttrs;
    }
}
