/*
 * XStream root for an <Issues> element. Its Issue children are collected straight into one list
 * with no wrapper element, through @XStreamImplicit.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Issues")
public class Issues {
    @XStreamImplicit
    private List<Issue> lists = new ArrayList<Issue>();

    public void add(Issue issue) {
        lists.add(issue);
    }

    /**
     * This returns the held list itself, not a copy, so any change a caller makes to it also
     * changes this object.
     */
    public List<Issue> getIssues() {
        return lists;
    }
}
