/*
 * XStream model of a recommended supplier: id, name and distance text, plus its dishes nested
 * under a Dishes element and parsed into RecommDishes.
 */
package com.galnorex.takeout.models.recommend;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 推荐的商家 */
@XStreamAlias("Supplier")
public class RecommSupplier {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    /** 距离（数字） */
    @XStreamAlias("Distance")
    private String distance;

    /**
     * Null when the supplier element has no Dishes child.
     */
    @XStreamAlias("Dishes")
    private RecommDishes recommDishes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public RecommDishes getRecommDishes() {
        return recommDishes;
    }
}
