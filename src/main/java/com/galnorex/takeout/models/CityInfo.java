/*
 * XStream-mapped city record. The class binds to a <city> element and each field to a capitalized
 * child element such as Id or IsOpen. Every value, flags included, is kept as a string, so the
 * getters and setters only pass text through.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 城市实体
 */
@XStreamAlias("city")
public class CityInfo {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name ;   //城市名称

    @XStreamAlias("JoinPhone")
    private String joinPhone;

    /**
     * The value is text, so test it with "1".equals(getIsOpen()), which also copes with null when
     * the element is absent.
     */
    @XStreamAlias("IsOpen")
    private String isOpen;//1表示开通

    @XStreamAlias("IsHot")
    private String isHot;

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

    public String getJoinPhone() {
        return joinPhone;
    }

    public void setJoinPhone(String joinPhone) {
        this.joinPhone = joinPhone;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}
