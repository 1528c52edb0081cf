/*
 * Hands out one shared WeiboShareHelper, created lazily by getInstance. getInstance is
 * synchronized, so concurrent first calls still create a single object. getTextObj builds an SDK
 * TextObject that carries fixed text.
 */
package com.galnorex.takeout.share.weibo;

import android.content.Context;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博分享
 */
public class WeiboShareHelper{
	
	private static WeiboShareHelper mInstance;
	
	
	private IWeiboShareAPI  mWeiboShareAPI = null;

	public static synchronized WeiboShareHelper getInstance(Context context){
		if (mInstance == null) {
			mInstance =new WeiboShareHelper(context);
		}
		return mInstance;
	}
	
	public WeiboShareHelper(Context context){
	}
	
	public void share(String content, String lat, String lon, RequestListener listener){
	} 
		
	/**
	 * 创建文本消息对象。
	 *
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
	    TextObject textObject = new TextObject();
	    textObject.text = "哈哈新年快乐";
	    return textObject;
	}
		  
}
