/*
 * Builds account-management calls against the customerService endpoints and hands them to the
 * helpers this class inherits from BaseRequest. Calls that change or check account data send form
 * fields by POST through requestMsgResultPost. That helper turns the reply into a MsgResult, or
 * passes null when the body mentions ErrorMessage. The verification-code and password-check calls
 * instead encode a Bundle into the query string and go through requestMsgResultGet. The balance
 * call returns the raw reply string. Every method returns at once, and results arrive later on the
 * supplied Callback.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.utils.CommonUtils;

import java.util.HashMap;

public class AccountMgrRequest extends BaseRequest{

	/**
	 * Sends the caller's id, the new name under newUsername, and the session id.
	 */
	public static void modifyUserName(final String userId,final String userName,final String sessionId,final Callback<MsgResult> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		params.put("newUsername", userName);
		params.put("sessionId", sessionId);
		String url = "http://www.takeout.example/takeout/customerService/correctUsername";
		requestMsgResultPost(url, params, cb);
	}
	
	
	/**
	 * Sends the current password under password and the replacement under newPassword in one POST,
	 * together with the customer and session ids.
	 */
	public static void modifyPassword(final String userId,String oldPwd,
			String newPwd,final String sessionId,final Callback<MsgResult> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		params.put("password", oldPwd);
		params.put("newPassword", newPwd);
		params.put("sessionId", sessionId);
		String url = "http://www.takeout.example/takeout/customerService/correctPassword";
		requestMsgResultPost(url, params, cb);
	}
	
	
	/**
	 * vnumberType goes out unchanged as the type query field, and no session id is sent.
	 */
	public static void getValidNumber(String phone,String vnumberType,final Callback<MsgResult> cb){
		Bundle param = new Bundle();
		param.putString("telephone", phone);
		param.putString("type", vnumberType);
		String url = "http://www.takeout.example/takeout/customerService/validateNumber?"+CommonUtils.buildParams(param);
		requestMsgResultGet(url, cb);
	}
	
	public static void verifyHavePassword(final String userId,final Callback<MsgResult> cb){
		Bundle params = new Bundle();
		params.putString("customerId", userId);
		// The URL already ends in ?, so the encoded customerId is appended straight after it.
		String url = "http://www.takeout.example/takeout/customerService/verifyIsSetPassword?";
		url = url +CommonUtils.buildParams(params);
		requestMsgResultGet(url, cb);
	}
	
	public static void verifyUserInfo(final String userId,final String sessionId,final Callback<MsgResult> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		params.put("sessionId", sessionId);
		String url = "http://www.takeout.example/takeout/customerService/verifyCustomerInfo";
		requestMsgResultPost(url, params, cb);
	}
	
	/**
	 * validCode is sent as vnum alongside the new telephone number, the customer id and the
	 * session id.
	 */
	public static void modifyBindPhone(final String userId,final String phoneNumber,final String validCode,final String sessionId,final Callback<MsgResult> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		params.put("telephone", phoneNumber);
		params.put("vnum", validCode);
		params.put("sessionId", sessionId);
		String url = "http://www.takeout.example/takeout/customerService/editTelephone";
		requestMsgResultPost(url, params, cb);
	}
	
	/**
	 * The portrait is sent under the key HeadPortrait, the same key the Weibo login uses.
	 */
	public static void modifyWeibo(final String userId,final String weiboAccount,final String weiboName,final String headPortrait,final String sessionId,final Callback<MsgResult> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		params.put("weiboAccount", weiboAccount);
		params.put("weiboName", weiboName);
		params.put("HeadPortrait", headPortrait);
		params.put("sessionId", sessionId);
		String url = "http://www.takeout.example/takeout/customerService/editWeiboAccount";
		requestMsgResultPost(url, params, cb);
	}
	
	/**
	 * Unlike the other account calls the reply is not parsed, so the callback receives the raw
	 * response string.
	 */
	public static void getAccountBalance (final String userId,final Callback<String> cb){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", userId);
		String url = "http://www.takeout.example/takeout/customerService/getAmount";
		requestPostNoCache(url, params, cb);
	}
}
