/*
 * Holds the Amount element as an unparsed string, so callers convert it to a number themselves.
 */
package com.galnorex.takeout.models.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 账户余额 */
@XStreamAlias("AmountResult")
public class AmountResult {

    @XStreamAlias("Amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
