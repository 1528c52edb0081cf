/*
 * Submits a supplier's application by posting its account, contact and shop details to the apply
 * endpoint, and returns the raw reply string.
 */
package com.galnorex.takeout.net.request;

import com.android.volley.VolleyError;
import com.galnorex.takeout.utils.HttpUtils;

import java.util.HashMap;

/** 
* @Description 商家入驻
*/
public class SupplierJoinRequest {
	
	public static void supplierJoin(final String cityId,String userName,final String password,
			String telephone,String supplierName,String address,String contactName,final Callback<String> cb){
		
		// supplierName goes out as sname and contactName as cname, while the other arguments keep
		// their own names as keys.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityId", cityId);
		params.put("username", userName);
		params.put("password", password);
		params.put("telephone", telephone);
		params.put("sname", supplierName);
		params.put("address", address);
		params.put("cname", contactName);
		HttpUtils.post("http://www.takeout.example/takeout/supplierService/apply", params, new Callback<String>() {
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
