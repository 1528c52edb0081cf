/*
 * XStream model of one Item element whose Content text is the hot search term.
 */
package com.galnorex.takeout.models.search;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** 热门搜索词 */
@XStreamAlias("Item")
public class TopSearchItem {

    @XStreamAlias("Content")
    private String content;

    public String getContent() {
        return content;
    }
}
