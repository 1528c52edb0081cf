/*
 * XStream model of a Supplier element in search or recommendation lists. The id comes from a
 * SupplierId child rather than Id, and picture holds the image text.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 推荐/搜索的商家 */
@XStreamAlias("Supplier")
public class SearchSupplier {

    @XStreamAlias("SupplierId")
    private String supplierId;

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("Picture")
    private String picture;

    public String getSupplierId() {
        return supplierId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
