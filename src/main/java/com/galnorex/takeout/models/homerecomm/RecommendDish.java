/*
 * XStream model of one recommended-menu entry. Every field, including createTime and popularity,
 * is kept as the element's raw text with no parsing or formatting, so display code shows exactly
 * what the server sent.
 */
package com.galnorex.takeout.models.homerecomm;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 推荐菜单 */
@XStreamAlias("RecommendDish")
public class RecommendDish {

    @XStreamAlias("Url")
    private String url;

    @XStreamAlias("SimpleDesc")
    private String simpleDesc;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    @XStreamAlias("Description")
    private String description;

    /**
     * Stored as text; no date parsing happens here, so any formatting is up to the caller.
     */
    @XStreamAlias("CreateTime")
    private String createTime;

    /** 人气，直接显示 */
    @XStreamAlias("Popularity")
    private String popularity;

    public String getUrl() {
        return url;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPopularity() {
        return popularity;
    }
}
