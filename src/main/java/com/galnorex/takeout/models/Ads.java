/*
 * Wraps the Ads root element; XStream gathers its Ad children straight into one list with no
 * wrapper element.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Ads")
public class Ads {

    @XStreamImplicit
    private List<Ad> ads;

    public List<Ad> getAds() {
        return ads;
    }
}
