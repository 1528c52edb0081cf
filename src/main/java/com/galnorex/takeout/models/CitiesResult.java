/*
 * Top-level XStream mapping with two children: the update date as a plain string, and the Cities
 * wrapper holding the list.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * cityService?date= 的返回：更新时间和全部城市
 */
@XStreamAlias("CitiesResult")
public class CitiesResult {

    @XStreamAlias("UpdateDate")
    private String updateDate;

    @XStreamAlias("Cities")
    private Cities cites;

    public String getUpdateDate() {
        return updateDate;
    }

    public Cities getCites() {
        return cites;
    }
}
