/*
 * XStream wrapper whose only content is the implicit list of ChargeType entries; the getter
 * returns that list exactly as parsed.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/** 支付方式列表，各 "ChargeType" 元素直接位于 ChargeTypes 之下 */
@XStreamAlias("ChargeTypes")
public class ChargeTypes {

    @XStreamImplicit
    private List<ChargeType> chargeTypes;

    public List<ChargeType> getChargeTypes() {
        return chargeTypes;
    }
}
