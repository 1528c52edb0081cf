/*
 * Holds the WeChat app id as a shared string constant.
 */
package com.galnorex.takeout.utils;

public class WechatConfig {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信 APP_ID


}
