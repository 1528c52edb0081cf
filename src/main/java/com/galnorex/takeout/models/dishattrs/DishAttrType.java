/*
 * Describes one group of dish attributes read from a "DishAttrType" element: its id and name, a
 * limit on how many options may be chosen, whether a choice is required, and the nested options in
 * DishAttrConfigs. Every scalar value stays a string as it appears in the XML.
 */
package com.galnorex.takeout.models.dishattrs;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DishAttrType")
public class DishAttrType {

    @XStreamAlias("TypeId")
    private String typeId;

    @XStreamAlias("TypeName")
    private String typeName;

    /**
     * Limit on the options chosen in this group, kept as text; callers must parse it before
     * comparing counts.
     */
    @XStreamAlias("LimitQty")
    private String limitQty;

    /**
     * Required flag kept as the raw XML string, not a boolean.
     */
    @XStreamAlias("IsRequired")
    private String isRequired;

    @XStreamAlias("DishAttrConfigs")
    private DishAttrConfigs dishAttrConfigs;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(String limitQty) {
        this.limitQty = limitQty;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public DishAttrConfigs getDishAttrConfigs() {
        return dishAttrConfigs;
    }

    public void setDishAttrConfigs(DishAttrConfigs dishAttrConfigs) {
        this.dishAttrConfigs = dishAttrConfigs;
    }
}
