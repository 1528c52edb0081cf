/*
 * Holds the three error fields of a Weibo API failure. parse catches JSON errors instead of
 * throwing them, and toString joins the fields into one line for logging.
 */
package com.galnorex.takeout.share.weibo.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博接口的错误信息: {"error":..,"error_code":..,"request":..}
 */
public class ErrorInfo {

    public String error;
    public String error_code;
    public String request;

    /**
     * 不是JSON时整段文字作为error
     */
    public static ErrorInfo parse(String jsonString) {
        ErrorInfo info = new ErrorInfo();
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString turns a missing key into an empty string, so absent fields become ""
            // rather than null.
            info.error = json.optString("error");
            info.error_code = json.optString("error_code");
            info.request = json.optString("request");
        } catch (JSONException e) {
            // Non-JSON text, such as an HTML error page, leaves error_code and request null.
            info.error = jsonString;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
