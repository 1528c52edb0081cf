/*
 * XStream model pairing a dish name with its nested DishAttrTypes element; each is read-only and
 * stays null when its element is missing.
 */
package com.galnorex.takeout.models.dishattrs;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** dishService/getDishAttr 的返回：菜名和属性类型 */
@XStreamAlias("DishAttrs")
public class DishAttrs {

    @XStreamAlias("DishName")
    private String dishName;

    @XStreamAlias("DishAttrTypes")
    private DishAttrTypes dishAttrTypes;

    public String getDishName() {
        return dishName;
    }

    public DishAttrTypes getDishAttrTypes() {
        return dishAttrTypes;
    }
}
