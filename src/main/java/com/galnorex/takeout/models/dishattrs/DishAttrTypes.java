/*
 * Collects the attribute groups of a dish as direct children of "DishAttrTypes". The list is
 * created at construction, so the add method can append to a new instance.
 */
package com.galnorex.takeout.models.dishattrs;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("DishAttrTypes")
public class DishAttrTypes {
    @XStreamImplicit
    private List<DishAttrType> dishAttrTypeList = new ArrayList<DishAttrType>();

    public List<DishAttrType> getDishAttrTypeList() {
        return dishAttrTypeList;
    }

    public void addDishAttrTypeList(DishAttrType type) {
        this.dishAttrTypeList.add(type);
    }

}
