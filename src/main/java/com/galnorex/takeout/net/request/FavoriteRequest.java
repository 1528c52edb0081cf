/*
 * Adds, lists and removes a customer's favourite suppliers with GET calls whose fields are encoded
 * into the query string. All three share requestFavorite, which hands the raw reply string to the
 * callback.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;

public class FavoriteRequest {
	
	public static void addFavorite(String supId, String userId,
			final Callback<String> cb) {
		// getParams supplies supplierId and customerId, the same pair that removeFavorite sends.
		String url = "http://www.takeout.example/takeout/customerService/collectionSupplier?" + getParams(supId, userId);
		requestFavorite(url, cb);
	}
	
	public static void getFavorites(String userId, String lat, String lng, int page,
			final Callback<String> cb){
		// Pages hold a fixed 20 entries, and the int page number is sent as text: page 3 goes out
		// as page=3 with pageSize=20.
		Bundle params = new Bundle();
		params.putString("page", String.valueOf(page));
		params.putString("pageSize", "20");
		params.putString("customerId", userId);
		params.putString("latitude", lat);
		params.putString("longitude", lng);
		String url = "http://www.takeout.example/takeout/customerService/getCustomerFavorite?" + CommonUtils.buildParams(params);
		requestFavorite(url, cb);
	}
	
	public static void removeFavorite(String supplierId, String userId,
			final Callback<String> cb){
		String url = "http://www.takeout.example/takeout/customerService/removeCustomerFavorite?" + getParams(supplierId, userId);
		requestFavorite(url, cb);
	}
	
	private static void requestFavorite(String url ,final Callback<String> cb){
		HttpUtils.get(url,false, new Callback<String>() {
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

	/**
	 * Builds the query fragment shared by add and remove, so both send identical field names.
	 */
	private static String getParams(String supplierId, String userId) {
		Bundle params = new Bundle();
		params.putString("supplierId", supplierId);
		params.putString("customerId", userId);
		return CommonUtils.buildParams(params);
	}
	
	
}
