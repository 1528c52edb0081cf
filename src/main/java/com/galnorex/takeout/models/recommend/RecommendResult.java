/*
 * XStream model of the recommendation result: a title string and the Suppliers element parsed into
 * RecommSuppliers, each null when its element is missing.
 */
package com.galnorex.takeout.models.recommend;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** adService/recommendedSupplierByIds 的返回 */
@XStreamAlias("RecommendResult")
public class RecommendResult {

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Suppliers")
    private RecommSuppliers suppliers;

    public String getTitle() {
        return title;
    }

    public RecommSuppliers getSuppliers() {
        return suppliers;
    }
}
