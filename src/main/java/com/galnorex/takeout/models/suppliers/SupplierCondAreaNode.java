package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 商圈，下面可以有道路列表 */
@XStreamAlias("BusinessArea")
public class SupplierCondAreaNode extends SupplierCondBaseNode {

    /** 没有 Roads 元素时为 null；Roads 为空时 getRoads() 为 null */
    @XStreamAlias("Roads")
    private SupplierCondAreaRoadNodes subArea;

    /**
     * Check both this and its getRoads() for null before listing roads.
     */
    public SupplierCondAreaRoadNodes getSubArea() {
        return subArea;
    }
}
