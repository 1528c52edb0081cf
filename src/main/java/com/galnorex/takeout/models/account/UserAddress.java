/*
 * Carries one delivery address both as an XStream element and as a greenDAO row. UserAddressDao
 * calls the four-argument constructor with ID, TELEPHONE, ADDRESS, IS_DEFAULT in that order, and
 * uses the setters to refresh an existing object. It implements Serializable, so it can be written
 * with Java serialization.
 */
package com.galnorex.takeout.models.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 送餐地址：用户信息中的 "DefaultAddress" 元素，也是 greenDAO 的 USER_ADDRESS 表实体（未登录时本地保存）
 */
@XStreamAlias("UserAddress")
public class UserAddress implements Serializable {

    /** 主键；本地新建时为毫秒时间戳 */
    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("Telephone")
    private String telephone;

    @XStreamAlias("Address")
    private String address;

    /** "Y" 为默认地址，"N" 为非默认 */
    @XStreamAlias("IsDefault")
    private String isDefault;

    public UserAddress() {
    }

    /**
     * The argument order matches the table's column order, so changing it needs the same change in
     * UserAddressDao.readEntity.
     */
    public UserAddress(String id, String telephone, String address, String isDefault) {
        this.id = id;
        this.telephone = telephone;
        this.address = address;
        this.isDefault = isDefault;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
