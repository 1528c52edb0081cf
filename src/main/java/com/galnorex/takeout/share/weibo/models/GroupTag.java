/*
 * Holds a tag string. parse gives null for a null object and otherwise a new GroupTag whose tag is
 * not read from the JSON.
 */
package com.galnorex.takeout.share.weibo.models;

import org.json.JSONObject;

/**
 * 分享到好友组
 */
public class GroupTag {

	/** 授权说明 */
	public String tag;
	
	public static GroupTag parse(JSONObject jsonObj) {
		if(jsonObj == null) {
			return null;
		}
		return new GroupTag();
	}
		
}
