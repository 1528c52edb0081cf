/*
 * XStream model of one attribute option. All four fields stay as parsed text, so callers convert
 * price themselves and compare isMultiple as a string flag.
 */
package com.galnorex.takeout.models.dishattrs;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 一个属性选项，如 "微辣" */
@XStreamAlias("DishAttrConfig")
public class DishAttrConfig {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    /** 加价，可解析为 double */
    @XStreamAlias("Price")
    private String price;

    /** "Y" 表示可选多份 */
    @XStreamAlias("IsMultiple")
    private String isMultiple;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIsMultiple() {
        return isMultiple;
    }
}
