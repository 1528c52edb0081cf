/*
 * Groups the attribute choices made for one dish: its id and name, randId, a total amount as a
 * string and the list of chosen attribute data. It has no XStream annotations and is Serializable,
 * with the list declared as ArrayList rather than List.
 */
package com.galnorex.takeout.models.dishattrs;

import java.io.Serializable;
import java.util.ArrayList;

public class DishAttrCfgDatas implements Serializable{
    private String dishId;

    private String dishName;

    private String randId;

    private String totalMoney;

    private ArrayList<DishAttrCfgData> dishAttrCfgDatas;

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getRandId() {
        return randId;
    }

    public void setRandId(String randId) {
        this.randId = randId;
    }

    public ArrayList<DishAttrCfgData> getDishAttrCfgDatas() {
        return dishAttrCfgDatas;
    }

    public void setDishAttrCfgDatas(ArrayList<DishAttrCfgData> dishAttrCfgDatas) {
        this.dishAttrCfgDatas = dishAttrCfgDatas;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
