/*
 * XStream model of a Dish element inside a recommended supplier, giving the dish id, name and
 * image URL as plain strings.
 */
package com.galnorex.takeout.models.recommend;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Dish")
public class RecommDish {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Name")
    private String name;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
