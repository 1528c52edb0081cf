/*
 * Holds the attribute options of one attribute type as direct children of "DishAttrConfigs". The
 * list is created when the object is constructed, so the add method can append to a fresh
 * instance.
 */
package com.galnorex.takeout.models.dishattrs;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("DishAttrConfigs")
public class DishAttrConfigs {
    @XStreamImplicit
    private List<DishAttrConfig> dishAttrConfigList = new ArrayList<DishAttrConfig>();

    public List<DishAttrConfig> getDishAttrConfigList() {

        return dishAttrConfigList;
    }

    public void addDishAttrConfigList(DishAttrConfig config) {
        dishAttrConfigList.add(config);
    }
}
