/*
 * Serializable XStream model of one Photo element with title, description and image URL. Setters
 * let instances be built in code as well as by parsing, and imgUrl is the one field exposed
 * through a getter.
 */
package com.galnorex.takeout.models.supplierdetails;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Photo")
public class SupplierDetailPhoto implements Serializable {

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Desc")
    private String desc;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
