/*
 * Wraps the Cities element so XStream can fill one list from its children; CitiesResult nests it.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Cities")
public class Cities {

    /** 各 "city" 元素直接位于 Cities 之下 */
    @XStreamImplicit
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
