/*
 * A getter-and-setter holder of four nullable fields. The XStream aliases give the element names
 * when parsing. CityDao.readEntity calls the four-argument constructor with columns in ID, NAME,
 * IS_HOT, INITIAL order.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 城市列表项：既是 cityService 返回的 "city" 元素，也是 greenDAO 的 CITY 表实体（见 CityDao）
 */
@XStreamAlias("city")
public class City {

    /**
     * The id is an Integer rather than an int so a missing id can be null, which CityDao then
     * binds as NULL.
     */
    @XStreamAlias("Id")
    private Integer id;

    @XStreamAlias("Name")
    private String name;

    /** "Y" 表示热门城市 */
    @XStreamAlias("IsHot")
    private String isHot;

    /** 首字母（A-Z），用于排序和索引 */
    @XStreamAlias("Initial")
    private String initial;

    public City() {
    }

    public City(Integer id, String name, String isHot, String initial) {
        this.id = id;
        this.name = name;
        this.isHot = isHot;
        this.initial = initial;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
