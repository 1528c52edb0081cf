/*
 * XStream model of one menu dish, with fields kept as server text. Identity rests on id alone: two
 * Dish objects with the same id are equal even if name or price differ. equals and hashCode agree
 * on this, which keeps HashSet and HashMap lookups consistent.
 */
package com.galnorex.takeout.models.suppliermenu;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/** 菜单中的一道菜；随 DishCategoryData 放入 Intent，所以要可序列化 */
@XStreamAlias("Dish")
public class Dish implements Serializable {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    /** 单价，可解析为 double */
    @XStreamAlias("Price")
    private String price;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    @XStreamAlias("LargeImgUrl")
    private String largeImgUrl;

    @XStreamAlias("MonthlySales")
    private String monthlySales;

    @XStreamAlias("Desc")
    private String desc;

    /** "Y" 表示需要先选择属性（口味等） */
    @XStreamAlias("IsNeedSelectDishConfig")
    private String isNeedSelectDishConfig;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsNeedSelectDishConfig() {
        return isNeedSelectDishConfig;
    }

    /** 按 Id 判断同一道菜：经 Intent 传回的是副本，已选列表的 contains 要认得它 */
    @Override
    public boolean equals(Object o) {
        // A Dish with id "12" equals a deserialized copy with id "12". A dish whose id is null
        // equals nothing, so list contains and remove cannot find it.
        return o instanceof Dish && id != null && id.equals(((Dish) o).id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which is consistent with equals because such dishes match nothing.
        return id == null ? 0 : id.hashCode();
    }
}
