/*
 * Event carrying a status string about the user's account. ACCOUNT_CHANGE is the only status
 * constant defined here.
 */
package com.galnorex.takeout.events;

/**
 * 用户状态改变事件
 */
public class AccountEvent {
    public static final String ACCOUNT_CHANGE = "account_change";

    public String status;

    public AccountEvent(String status) {
        this.status = status;
    }

}
