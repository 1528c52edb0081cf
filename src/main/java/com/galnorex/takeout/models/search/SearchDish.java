/*
 * XStream model of one dish in search results. It carries its own supplier id and name, so each
 * result names the supplier it belongs to. Every value is raw text.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 搜索到的菜 */
@XStreamAlias("Dish")
public class SearchDish {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("SupplierId")
    private String supplierId;

    @XStreamAlias("SupplierName")
    private String supplierName;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    @XStreamAlias("MonthlySales")
    private String monthlySales;

    /**
     * Price, monthly sales and distance are strings, so numeric sorting or formatting needs
     * parsing first; a missing element leaves null.
     */
    @XStreamAlias("Price")
    private String price;

    /** 距离（数字） */
    @XStreamAlias("Distance")
    private String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }
}
