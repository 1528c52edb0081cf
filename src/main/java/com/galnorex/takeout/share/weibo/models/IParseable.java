package com.galnorex.takeout.share.weibo.models;

import org.json.JSONObject;

/**
 * 解析器
 */
public interface IParseable {

	/**
	 * 解析JSON数据
	 * 
	 * @param parseString
	 *            JSON数据
	 * @return 返回解析后的对象
	 */
	public Object parse(String parseString);

	/**
	 * 解析JSON数据
	 * 
	 * @param jsonObject
	 *            JSON数据对象
	 * @return 返回解析后的对象
	 */
	public Object parse(JSONObject jsonObject);

}
