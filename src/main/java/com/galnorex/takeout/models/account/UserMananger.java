/*
 * Keeps the logged-in customer in one private shared-preferences file as a Base64-encoded XStream
 * XML string. saveUserInfo serializes a UserInfo and hands the XML to writeUserInfo, while
 * getUserInfo reverses the steps, and the id, session and login checks all derive from that single
 * stored entry. logout clears the file and the Weibo token. verifyUserInfo asks the server to
 * confirm the stored id and session and logs out when the reply is not "success".
 */
package com.galnorex.takeout.models.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.galnorex.takeout.TakeoutApplication;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.share.weibo.AccessTokenKeeper;
import com.galnorex.takeout.utils.Base64;
import com.galnorex.takeout.utils.XmlUtils;
import com.thoughtworks.xstream.XStream;

public class UserMananger {
    /**
     * Name of the preferences file; logout clears every key in it, not only the user entry.
     */
    private static final String PREFERENCES_NAME = "ds_takeout_account";
    
    private static final String KEY_USER = "user_info";

    // The user XML is stored Base64-encoded in shared preferences.
    public static void writeUserInfo(Context context, String xmlStr) {
        // A null context or XML leaves any previously stored user untouched.
        if (context == null || xmlStr == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        // Encodes with the platform default charset, which getUserInfo matches by decoding with
        // new String(bytes).
        String enCodingStr = Base64.encodeBytes(xmlStr.getBytes());
        mEditor.putString(KEY_USER, enCodingStr);
        mEditor.commit();
    }
    
    public static void saveUserInfo(Context context, UserInfo info) {
        XStream xStream = new XStream();
        // Needed so the XML uses the annotation aliases such as "Customer"; without it XStream
        // writes class and field names.
        xStream.processAnnotations(UserInfo.class);
        writeUserInfo(context, xStream.toXML(info));
    }
    
    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = null;
        if (context == null) {
            return userInfo;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        // The default "" marks an absent entry, so getUserInfo returns null and the user counts as
        // logged out.
        String encoded = prefs.getString(KEY_USER, "");
        
        if (!TextUtils.isEmpty(encoded)) {
            byte[] decoding = Base64.decode(encoded.getBytes());
            String xmlStr = new String(decoding);
            userInfo = XmlUtils.toBean(xmlStr, UserInfo.class);
        }
        return userInfo;
    }
    
    public static String getUserId(Context context){
        // Each call decodes and parses the stored XML again, once for the null check and once for
        // the id.
        return getUserInfo(context) == null ? null : getUserInfo(context).getId();
    }
    public static String getUserSession(Context context) {
        return getUserInfo(context) == null ? null : getUserInfo(context).getSessionId();
    }
    
    public static boolean isLogin(Context context) {
        return getUserInfo(context) != null;
    }
    
    public static void logout(Context context) {
        if (context == null) {
            return;
        }
        // Drops the Weibo token first, so a shared-login session does not outlive the local
        // account record.
        AccessTokenKeeper.clear(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.clear();
        mEditor.commit();
    }
    
    /**
     * Does nothing unless a user is stored; the check runs asynchronously and uses the application
     * context, so it can be called without an Activity.
     */
    public static void verifyUserInfo() {
        if (isLogin(TakeoutApplication.getInstance())) {
            AccountMgrRequest.verifyUserInfo(getUserId(TakeoutApplication.getInstance()),
                    getUserSession(TakeoutApplication.getInstance()),
                    new Callback<MsgResult>() {

                        @Override
                        public void onSuccess(MsgResult response) {
                            if (response != null) {
                                // Any reply message other than exactly "success" ends the local
                                // session.
                                if (!response.getMessage().equals("success")) {
                                    UserMananger.logout(TakeoutApplication.getInstance());
                                }
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }
}
