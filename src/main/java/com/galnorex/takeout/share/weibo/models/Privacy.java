package com.galnorex.takeout.share.weibo.models;

/**
 * 私信
 */
public class Privacy {

}
