/*
 * Fetches supplier lists and the sort conditions used to filter them, with the caller supplying
 * the query fields as a Bundle. Both calls log the URL and the reply, then parse the XML into
 * model beans.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.galnorex.takeout.models.suppliers.SupplierCondsRoot;
import com.galnorex.takeout.models.suppliers.SupplierRoot;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.XmlUtils;

public class SuppliersRequest {

	public static void getSuppliers(Bundle params, final Callback<SupplierRoot> cb) {
		String url = "http://www.takeout.example/takeout/supplierService/showSuppliers?" + CommonUtils.buildParams(params);
		LogUtils.i(SuppliersRequest.class, "url="+url);
		HttpUtils.get(url, false, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i(SuppliersRequest.class, ""+result);
				// An ErrorMessage reply becomes a null SupplierRoot through onSuccess, so the
				// caller must null-check it. cb itself is called without a null check.
				if(!result.contains("ErrorMessage")){
					cb.onSuccess(XmlUtils.toBean(result, SupplierRoot.class));					
				}else{
					cb.onSuccess(null);
				}
			}
			
			@Override
			public void onError(VolleyError e) {
				cb.onError(e);
			}
		});
	}
	
	public static void getSupplierCond(Bundle params,final Callback<SupplierCondsRoot> cb){
		String url = "http://www.takeout.example/takeout/supplierService/getSortList?" + CommonUtils.buildParams(params);
		LogUtils.i(SuppliersRequest.class, "url="+url);
		// Unlike getSuppliers, this uses the two-argument HttpUtils.get and parses every reply
		// without an ErrorMessage check.
		HttpUtils.get(url, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i(SuppliersRequest.class, ""+result);
				cb.onSuccess(XmlUtils.toBean(result, SupplierCondsRoot.class));
			}
			
			@Override
			public void onError(VolleyError e) {
				cb.onError(e);
			}
		});
	}

}
