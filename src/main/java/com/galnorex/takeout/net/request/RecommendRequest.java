/*
 * Requests the suppliers behind a recommendation and returns the raw reply through
 * requestGetNoCache. It sends the ad id as id together with the caller's coordinates.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.galnorex.takeout.utils.CommonUtils;

public class RecommendRequest extends BaseRequest{
	public static void getRecomdLists(String adId, String latitude, String longitude ,final Callback<String> cb){
		Bundle params = new Bundle();
		params.putString("id", adId);
		params.putString("latitude", latitude);
		params.putString("longitude", longitude);
		String url = "http://www.takeout.example/takeout/adService/recommendedSupplierByIds?"+CommonUtils.buildParams(params);
		requestGetNoCache(url, cb);
	}
}
