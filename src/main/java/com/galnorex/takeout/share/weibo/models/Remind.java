package com.galnorex.takeout.share.weibo.models;

/**
 * 活动备注
 */
public class Remind {
}
