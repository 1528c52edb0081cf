/*
 * Sends error reports and user feedback to one feedBack GET endpoint, told apart by a type field
 * of E or F. report decides which optional fields go into the query.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;

public class FeedbackRequest {
	
	public static final void reportError(String content, String supId, String userId, String cityId, final Callback<String> callback){
		// Error reports carry a supplier id but no contact and no order id.
		report("E", null, content, supId, userId, cityId, null, callback);
	}
	
	public static final void reportFeedback(String contact, String content, String userId, String cityId, String orderId, final Callback<String> callback){
		report("F", contact, content, null, userId, cityId, orderId, callback);
	}
	
	private static final void report(String type, String contact, String content, String supId, String userId, String cityId, String orderId, final Callback<String> callback){
		Bundle params  = new Bundle();
		params.putString("type", type);
		// contact is added only for type F and supId only for type E, so each report type sends
		// only its own extra field.
		if(type.equals("F")){
			params.putString("contact", contact);
		}
		params.putString("desc", content);
		if(type.equals("E")){
			params.putString("supId", supId);
		}
		params.putString("cityId", cityId);
		params.putString("customerId", userId);
		// orderId is optional. reportError always passes null, so error reports never include it,
		// and feedback includes it only when one is given.
		if(orderId!=null){
			params.putString("orderId", orderId);
		}
		String url = "http://www.takeout.example/takeout/supplierService/feedBack?" + CommonUtils.buildParams(params);
		HttpUtils.get(url, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				if(callback!=null)callback.onSuccess(result);
			}
			@Override
			public void onError(VolleyError e) {
				if(callback!=null)callback.onError(e);
			}
		});
	}
}
