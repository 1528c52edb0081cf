/*
 * Posts address-list and address-deletion calls for the signed-in customer and returns raw reply
 * strings. The customer id and session id are read from UserMananger at call time rather than
 * taken from the caller.
 */
package com.galnorex.takeout.net.request;

import com.galnorex.takeout.TakeoutApplication;
import com.galnorex.takeout.models.account.UserMananger;

import java.util.HashMap;

public class AddressRequest extends BaseRequest{

	public static void getAddressList(final Callback<String> cb){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("customerId", UserMananger.getUserId(TakeoutApplication.getInstance()));
		param.put("sessionId", UserMananger.getUserSession(TakeoutApplication.getInstance()));
		String url = "http://www.takeout.example/takeout/addressService";
		requestPostNoCache(url, param, cb);
	}
	
	public static void deleteAddress(String adressId,final Callback<String> cb){
		HashMap<String, String> param = new HashMap<String, String>();
		// The address id goes under address_id, next to the same customer and session fields the
		// list call sends.
		param.put("address_id", adressId);
		param.put("customerId", UserMananger.getUserId(TakeoutApplication.getInstance()));
		param.put("sessionId", UserMananger.getUserSession(TakeoutApplication.getInstance()));
		String url = "http://www.takeout.example/takeout/addressService/DelAddress";
		requestPostNoCache(url, param, cb);
	}
}
