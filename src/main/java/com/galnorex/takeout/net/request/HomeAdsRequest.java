/*
 * Fetches recommended dishes for a city one page of 20 at a time. It tags the request with
 * deviceType=android and returns the raw reply through requestGetNoCache.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.galnorex.takeout.utils.CommonUtils;

public class HomeAdsRequest extends BaseRequest{

	public static void getRecommend(String cityId,String page,final Callback<String> callback) {
		Bundle bundle = new Bundle();
		bundle.putString("cityId", cityId);
		bundle.putString("page", page);
		bundle.putString("pageSize", "20");
		bundle.putString("deviceType", "android");
		String url = "http://www.takeout.example/takeout/dishService/recommendDishes?"+CommonUtils.buildParams(bundle);
		requestGetNoCache(url, callback);
	}
	
	
}
