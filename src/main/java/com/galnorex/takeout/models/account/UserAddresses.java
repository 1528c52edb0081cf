/*
 * Maps the UserAddresses element onto a read-only list of UserAddress entries that XStream gathers
 * from repeated children; the getter hands back that parsed list unchanged.
 */
package com.galnorex.takeout.models.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/** addressService 的返回：送餐地址列表，没有地址时列表为 null */
@XStreamAlias("UserAddresses")
public class UserAddresses {

    /** 各 "UserAddress" 元素直接位于 UserAddresses 之下 */
    @XStreamImplicit
    private List<UserAddress> addressList;

    public List<UserAddress> getAddressList() {
        return addressList;
    }
}
