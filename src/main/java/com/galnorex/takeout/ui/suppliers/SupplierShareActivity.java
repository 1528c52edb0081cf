/*
 * Runs a bottom popup for one supplier that either shares the supplier to Weibo or WeChat or
 * reports an error in its listing. onCreate picks the panel from the "popupWindowType" extra,
 * wires the option listeners and registers with the Weibo SDK. Share taps hand off to the SDK and
 * close the popup at once. Error taps post a feedback request under a blocking progress dialog and
 * close only on success. Results from the other apps come back through onResponse for Weibo and
 * through onResp, from WXEntryActivity, for WeChat.
 */
package com.galnorex.takeout.ui.suppliers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.supplierdetails.SupplierDetail;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.FeedbackRequest;
import com.galnorex.takeout.share.WeixinShareManager;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SupplierShareActivity extends WXEntryActivity implements
		IWeiboHandler.Response {
	/**
	 * Prefix to which the supplier id is appended to form the shared link.
	 */
	private static final String SHARE_URL = "http://www.takeout-share.example/takeout/newwechat/shopDish?supId=";
	@InjectView(R.id.supplier_detail_share_layout)
	LinearLayout shareLayout;
	@InjectView(R.id.supplier_detail_error_layout)
	LinearLayout errorLayout;
	@InjectView(R.id.supplier_detail_share_sina)
	TextView shareToWeibo;
	@InjectView(R.id.supplier_detail_share_weixin)
	TextView shareToWeixin;
	@InjectView(R.id.supplier_detail_share_weixin_friend)
	TextView shareToWeixinFriend;

	@InjectView(R.id.supplier_detail_error_shop)
	TextView errorShopTxt;
	@InjectView(R.id.supplier_detail_error_address)
	TextView errorAddressTxt;
	@InjectView(R.id.supplier_detail_error_phone)
	TextView errorPhoneTxt;
	@InjectView(R.id.supplier_detail_error_menu)
	TextView errorMenuTxt;

	@InjectView(R.id.supplier_detail_cancel)
	TextView cancelBtn;

	/**
	 * Created and registered in onCreate; onNewIntent and sendSingleMessage expect it to be set
	 * already.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * Holds the dialog shown by showProgress until hideProgress dismisses it and clears the field.
	 */
	ProgressDialog progressDialog;
	private String supId;
	/**
	 * Weibo sharing needs this to be set, since getTextObj reads its name and address; WeChat
	 * sharing skips silently when it is null.
	 */
	private SupplierDetail supplierDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.activity_supplier_detail_more_share);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ButterKnife.inject(this);
		supId = getIntent().getStringExtra("supplierId");
		supplierDetail = (SupplierDetail) getIntent().getSerializableExtra(
				"supplier_detail");
		String type = getIntent().getStringExtra("popupWindowType");
		// Any value other than "popup_error", including a missing extra, shows the share panel.
		if ("popup_error".equals(type)) {
			shareLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
		shareToWeibo.setOnClickListener(shareListener);
		shareToWeixin.setOnClickListener(shareListener);
		shareToWeixinFriend.setOnClickListener(shareListener);

		errorShopTxt.setOnClickListener(errorListener);
		errorAddressTxt.setOnClickListener(errorListener);
		errorPhoneTxt.setOnClickListener(errorListener);
		errorMenuTxt.setOnClickListener(errorListener);

		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

		// 注册第三方应用到微博客户端中
		mWeiboShareAPI.registerApp();
		// When the activity is recreated, a Weibo response in the current intent is handled here;
		// later responses arrive through onNewIntent.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}

	private View.OnClickListener errorListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each option reports its own label text as the error description, so the reported
			// string follows the layout's wording.
			switch (v.getId()) {
			case R.id.supplier_detail_error_shop:
				reportError(errorShopTxt.getText().toString());
				break;
			case R.id.supplier_detail_error_address:
				reportError(errorAddressTxt.getText().toString());
				break;
			case R.id.supplier_detail_error_phone:
				reportError(errorPhoneTxt.getText().toString());
				break;
			case R.id.supplier_detail_error_menu:
				reportError(errorMenuTxt.getText().toString());
				break;
			}
		}
	};

	// 分享
	private View.OnClickListener shareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.supplier_detail_share_sina:
				sendSingleMessage(true, false, false);
				break;
			case R.id.supplier_detail_share_weixin:
				sharewWinxin(0);
				break;
			case R.id.supplier_detail_share_weixin_friend:
				sharewWinxin(1);
				break;
			}
			// This runs after every share tap, including a WeChat tap that stopped early because
			// the client is not installed.
			finish();
		}
	};

	/**
	 * Any touch that no child view consumed closes the popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 接收微博客户端分享后返回的数据
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@OnClick(R.id.supplier_detail_cancel)
	public void calcelBtnClick() {
		finish();
	}

	public void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		// The dialog is not cancelable, so it stays until a request callback calls hideProgress.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public void hideProgress() {
		// The null check makes repeated calls harmless, and clearing the field lets showProgress
		// create a fresh dialog next time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void reportError(String error) {
		showProgress("正在提交错误信息....");
		// Sends the error text with the supplier id, the signed-in user's id and the stored city
		// id; both callbacks hide the progress dialog first.
		FeedbackRequest.reportError(error, supId,
				UserMananger.getUserId(this), LocationStorage.getInstance()
						.getCityId(), new Callback<String>() {
					@Override
					public void onSuccess(String response) {
						hideProgress();
						MsgResult result = XmlUtils.toBean(response,
								MsgResult.class);
						// The reply is XML. Only the message "success" counts as accepted and
						// closes the popup, so a failure leaves it open for another try.
						if (result.getMessage().equals("success")) {
							ToastUtils.show("提交成功");
							finish();
						} else {
							ToastUtils.show("提交失败");
						}
					}

					@Override
					public void onError(VolleyError error) {
						hideProgress();
						ToastUtils.show("提交失败,请检查网络连接是否正常");
					}
				});
	}

	/**
	 * 微信分享
	 * 
	 * @param type
	 *            分享类型
	 */
	private void sharewWinxin(int type) {
		// type 0 comes from the WeChat button and 1 from the friends button, and is passed
		// straight to shareByWeixin.
		WeixinShareManager wsm = WeixinShareManager.getInstance(this);
		if (!wsm.isWXInstalled()) {
			ToastUtils.show("未安装微信客户端");
			return;
		}
		// Without supplier detail nothing is sent and no message is shown.
		if (supplierDetail != null) {
			String title = supplierDetail.getSupName();
			String content = supplierDetail.getSupIntro();
			// An empty intro falls back to a fixed slogan, so the share card always has body text.
			if (TextUtils.isEmpty(content)) {
				content = "叫外卖，用快达";
			}
			wsm.shareByWeixin(wsm.new ShareContentWebpage(title, content,
					SHARE_URL + supId, R.drawable.share), type);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		int result = 0;
		// ERR_OK is the only code given its own message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			ToastUtils.show("分享成功");
			break;
		default:
			break;
		}
		Toast.makeText(this, "" + result, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		ButterKnife.reset(this);
		super.onDestroy();
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 * 
	 * @param baseResponse
	 *            微博响应数据对象
	 * @see {@link IWeiboShareAPI#handleWeiboResponse}
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Codes 0, 1 and 2 map to success, cancel and failure messages. The failure message
		// appends the SDK's errMsg, and any other code shows nothing.
		switch (baseResponse.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					"分享失败,错误信息: " + baseResponse.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * 图片消息请求
	 * 
	 * @param bmpDrawable
	 *            图片
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj(BitmapDrawable bmpDrawable) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bmpDrawable.getBitmap());
		return imageObject;
	}

	/**
	 * 发送一条微博消息
	 */
	private void sendSingleMessage(boolean hasText, boolean hasImage,
			boolean hasWebpage) {

		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		// The webpage check runs second, so when both flags are set the webpage object replaces
		// the text object.
		if (hasText) {
			weiboMessage.mediaObject = getTextObj();
		}
		if (hasWebpage) {
			weiboMessage.mediaObject = getWebpageObj();
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// Hands the message to the Weibo client; its answer comes back through onNewIntent into
		// onResponse.
		mWeiboShareAPI.sendRequest(this, request);
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		// Builds the post from the supplier's name and address, followed by the share link for
		// supId.
		textObject.text = "来看看我发现的新美食："
				+ "“"
				+ supplierDetail.getSupName()
				+ "”"
				+ "，点击下单："
				+ supplierDetail.getAddress()
				+ "。>>>"
				+ "http://www.takeout-share.example/takeout/newwechat/shopDish?supId="
				+ supId + "（通过#快达#分享）";
		return textObject;
	}

	/**
	 * 网页消息对象，当前未提供。
	 * 
	 * @return null
	 */
	private WebpageObject getWebpageObj() {

		return null;
	}

}
