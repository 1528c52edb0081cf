/*
 * Read-only XStream mapping of one Ad element. Each field is filled from the child element named
 * in its alias, and with no setters the values come only from parsing.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Ad")
public class Ad {

    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    /** "supplier" 或 "url" */
    @XStreamAlias("Type")
    private String type;

    /** Type 为 supplier 时是商家 id，为 url 时是链接 */
    @XStreamAlias("Value")
    private String value;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
