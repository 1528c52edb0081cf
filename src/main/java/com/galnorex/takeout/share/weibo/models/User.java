/*
 * Parses a Weibo user JSON object into public string fields. parse returns null instead of
 * throwing for empty or malformed input, so callers must check the result.
 */
package com.galnorex.takeout.share.weibo.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户 (users/show 返回的JSON)
 */
public class User {

    public String id;
    public String idstr;
    public String screen_name;
    public String name;
    public String profile_image_url;

    /**
     * 空串或不是JSON时返回null
     */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            // Each field uses optString, so a missing key yields an empty string and a numeric id
            // becomes its decimal text.
            user.id = json.optString("id");
            user.idstr = json.optString("idstr");
            user.screen_name = json.optString("screen_name");
            user.name = json.optString("name");
            user.profile_image_url = json.optString("profile_image_url");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
