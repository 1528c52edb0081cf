/*
 * Serializable XStream model of a menu category, giving its id and name as text; the id must be
 * parsed before any numeric use.
 */
package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/** 菜单分类，Id 为数字 */
@XStreamAlias("DishCategory")
public class DishCategory implements Serializable {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
