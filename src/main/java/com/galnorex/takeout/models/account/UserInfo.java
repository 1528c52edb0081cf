/*
 * Plain data holder for one customer account, mapped by XStream annotations onto a "Customer" XML
 * element whose child element names are the field aliases. UserMananger writes it with XStream
 * after processing these annotations and reads it back through XmlUtils.toBean, so the alias
 * strings fix the format of the stored record. Every field is a string except the default address,
 * which nests as a UserAddress element.
 */
package com.galnorex.takeout.models.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The root element name of the XML that saveUserInfo writes; renaming it changes that stored
 * format.
 */
@XStreamAlias("Customer")
public class UserInfo {
    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("UserName")
    private String username;

    /**
     * Read by UserMananger.getUserSession and sent with the id when verifyUserInfo checks the
     * login with the server.
     */
    @XStreamAlias("SessionId")
    private String sessionId;

    @XStreamAlias("Telephone")
    private String telephone;

    /**
     * Alias case must match the XML exactly: this one starts lowercase, unlike the others.
     */
    @XStreamAlias("weiboName")
    private String weiboName;

    @XStreamAlias("DefaultAddress")
    private UserAddress userAddress;

    @XStreamAlias("HeadPortrait")
    private String headPortrait;

    /**
     * Kept as the raw string from the XML rather than a boolean, so callers compare text.
     */
    @XStreamAlias("IsNewCustomer")
    private String isNewCustomer;

    @XStreamAlias("WeiboUid")
    private String weiboUid;

    @XStreamAlias("WeiboAccount")
    private String weiboAccount;

    @XStreamAlias("PostWeiboId")
    private String postWeiboId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWeiboAccount() {
        return weiboAccount;
    }

    public void setWeiboAccount(String weiboAccount) {
        this.weiboAccount = weiboAccount;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(String isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public String getPostWeiboId() {

        return postWeiboId;
    }

    public void setPostWeiboId(String postWeiboId) {
        this.postWeiboId = postWeiboId;
    }
}
