/*
 * Plain serializable holder for one chosen option, filled through setters. selectedNum is a boxed
 * Integer, so it stays null until set and must be set before anyone unboxes it; price defaults to
 * 0.0.
 */
package com.galnorex.takeout.models.dishattrs;

import java.io.Serializable;

/**
 * 已选的一个属性选项及份数（代码中创建，不做 XML 解析）
 */
public class DishAttrCfgData implements Serializable {

    private String id;

    private String name;

    private double price;

    private Integer selectedNum;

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

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(Integer selectedNum) {
        this.selectedNum = selectedNum;
    }
}
