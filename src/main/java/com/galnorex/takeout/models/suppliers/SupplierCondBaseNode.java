/*
 * Shared id-and-name holder for filter options, filled by XStream or set in code. Subclasses such
 * as the sort option reuse these two fields unchanged.
 */
package com.galnorex.takeout.models.suppliers;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 筛选条件的一项（道路 "Road"、分类 "Category"），元素名由所在列表的 itemFieldName 决定
 */
@XStreamAlias("Node")
public class SupplierCondBaseNode {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
