/*
 * Logs a customer in either with a Weibo account or with a phone number and password. Both paths
 * build a field map and post it to the same login endpoint through login, which passes the raw
 * reply string to the callback. When LocationStorage holds a last city with an id, that id is
 * added as cityId.
 */
package com.galnorex.takeout.net.request;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest {

	public static void loginByWeibo(Activity activity, String wbid,
			String weiboName,String headPortrait, final Callback<String> cb) {
		Map<String, String> params = new HashMap<String, String>();
		// Both the stored city and its id are checked for null. Without them the login is still
		// sent, only without cityId.
		if(LocationStorage.getInstance().getLastCity(activity)!=null && LocationStorage.getInstance().getLastCity(activity).getId()!=null){
			params.put("cityId", LocationStorage.getInstance().getLastCity(activity).getId());
			LogUtils.i("LoginRequest", "cityId="+LocationStorage.getInstance().getLastCity(activity).getId());
		}else{
			LogUtils.i("LoginRequest", "cityId= no   aalalal");
		}
		LogUtils.i("LoginRequest", "weiboname="+weiboName+"  head="+headPortrait);
		// Weibo login sends wbaccount, weiboName and HeadPortrait in place of username and
		// password.
		params.put("wbaccount", wbid);
		params.put("weiboName", weiboName);
		params.put("HeadPortrait", headPortrait);
		login(params, cb);
	}
	
	public static void loginByPhone(Activity activity, String telphone,
			String pwd,final Callback<String> cb){
		Map<String, String> params = new HashMap<String, String>();
		if(LocationStorage.getInstance().getLastCity(activity)!=null && LocationStorage.getInstance().getLastCity(activity).getId()!=null){
			params.put("cityId", LocationStorage.getInstance().getLastCity(activity).getId());
		}
		// The phone number is sent in the username field.
		params.put("username", telphone);
		params.put("password", pwd);
		login(params, cb);
	}
	
	private static void login(Map<String, String> params, final Callback<String> cb)  {
		HttpUtils.post("http://www.takeout.example/takeout/customerService/login", params, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				if(cb!=null)cb.onSuccess(result);
			}			
			@Override
			public void onError(VolleyError e) {
				if(cb!=null)cb.onError(e);
			}
		});
	}
	
}
