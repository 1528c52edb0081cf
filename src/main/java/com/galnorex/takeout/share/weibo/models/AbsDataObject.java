/*
 * Base parser that turns a JSON string into an object. parse(String) gives null for null or empty
 * text, and for malformed JSON it prints the stack trace and gives null. Otherwise it passes the
 * parsed root object to parse(JSONObject), which here returns null. So a result appears only where
 * parse(JSONObject) is overridden.
 */
package com.galnorex.takeout.share.weibo.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部对象
 */
public class AbsDataObject implements IParseable {
    /**
     * 解析JSON数据
     *
     * @param parseString
     *            JSON数据
     * @return 返回解析后的对象
     */
    @Override
    public Object parse(String parseString) {
        Object object = null;
        if (!TextUtils.isEmpty(parseString)) {
            try {
                JSONObject rootObject = new JSONObject(parseString);
                object = parse(rootObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return object;
    }

    /**
     * 解析JSON数据
     *
     * @param jsonObject
     *            JSON数据对象
     * @return 返回解析后的对象
     */
    @Override
    public Object parse(JSONObject jsonObject) {

        return null;
    }

}
