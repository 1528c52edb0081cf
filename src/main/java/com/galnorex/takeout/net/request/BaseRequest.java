/*
 * Wraps HttpUtils GET and POST calls so that each request class gets either the raw reply string
 * or an MsgResult bean. Every helper forwards errors unchanged and skips a null callback.
 */
package com.galnorex.takeout.net.request;

import com.android.volley.VolleyError;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.XmlUtils;

import java.util.HashMap;

/** 
 * @Description 
 * 网络请求统一入口，主要功能是根据返回的数据内容提供不同的解析转换, 来解析转换特殊情况的网络数据
 */
public class BaseRequest {
	
	protected static void requestGetNoCache(String url ,final Callback<String> cb){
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
	 * A reply whose text contains ErrorMessage reaches onSuccess as null rather than onError, so
	 * callers must null-check the MsgResult. Any other body is parsed from XML by XmlUtils.toBean.
	 */
	protected static void requestMsgResultGet(String url ,final Callback<MsgResult> cb){
		HttpUtils.get(url,false, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				if(!result.contains("ErrorMessage")){
					MsgResult msgResult = XmlUtils.toBean(result, MsgResult.class);
					if(cb!=null)cb.onSuccess(msgResult);					
				}else{
					if(cb!=null)cb.onSuccess(null);
				}
			}			
			@Override
			public void onError(VolleyError e) {
				if(cb!=null)cb.onError(e);
			}
		});
	}
	
	/**
	 * Follows the same ErrorMessage rule as the GET variant, and logs the raw body before checking
	 * it.
	 */
	protected static void requestMsgResultPost(String url,HashMap<String,String> params ,final Callback<MsgResult> cb){
		HttpUtils.post(url,params, new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i(BaseRequest.class, result);
				if(!result.contains("ErrorMessage")){
					MsgResult msgResult = XmlUtils.toBean(result, MsgResult.class);
					if(cb!=null)cb.onSuccess(msgResult);					
				}else{
					if(cb!=null)cb.onSuccess(null);
				}
			}			
			@Override
			public void onError(VolleyError e) {
				if(cb!=null)cb.onError(e);
			}
		});
	}
	
	/**
	 * Passes the raw string through without inspecting it, so server error bodies reach onSuccess
	 * as ordinary text.
	 */
	protected static void requestPostNoCache(String url,HashMap<String,String> params ,final Callback<String> cb){
		HttpUtils.post(url,params, new Callback<String>() {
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
