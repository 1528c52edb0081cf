/*
 * Read-only XStream mapping of an Issue element with Title, Url and Pic children, each kept as a
 * raw string.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Issue")
public class Issue {

    @XStreamAlias("Title")
    private String title;

    @XStreamAlias("Url")
    private String url;

    @XStreamAlias("Pic")
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
