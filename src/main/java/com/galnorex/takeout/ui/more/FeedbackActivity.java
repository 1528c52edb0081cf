/*
 * Collects user feedback from a contact field and a text field, plus an optional order id passed
 * by the starting intent. On submit, both fields must be non-empty. The text is then sent with the
 * user id and the stored city id. A reply whose parsed message equals success closes the screen,
 * while a network error only shows a toast.
 */
package com.galnorex.takeout.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.FeedbackRequest;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseTitleActivity {

	@InjectView(R.id.feedback_contact_type)
	EditText contactTypeEt;
	@InjectView(R.id.feedback_content)
	EditText contentEt;
	/**
	 * Stays null when the intent has no order_id extra, and is then sent as null.
	 */
	String orderId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		injectViews();
		orderId = getIntent().getStringExtra("order_id");
	}

	/**
	 * 提交反馈
	 */
	@Optional
	@OnClick(R.id.feedback_submit)
	public void onSubmitClick() {
		// Contact is checked before content, so only one missing-field toast shows per click.
		if (TextUtils.isEmpty(contactTypeEt.getText())) {
			ToastUtils.show("请输入您的联系方式");
		} else if (TextUtils.isEmpty(contentEt.getText())) {
			ToastUtils.show("请输入您的意见");
		} else {
			FeedbackRequest.reportFeedback(contactTypeEt.getText().toString(),
					contentEt.getText().toString(), UserMananger.getUserId(this),
					LocationStorage.getInstance().getCityId(), orderId,
					new Callback<String>() {

						@Override
						public void onSuccess(String response) {
							MsgResult result = XmlUtils.toBean(response, MsgResult.class);
							// Any message other than success leaves the screen open with no toast.
							if (result.getMessage().equals("success")) {
								ToastUtils.show("提交成功");
								finish();
							}
						}

						@Override
						public void onError(VolleyError error) {
							ToastUtils.show("提交失败,请检查网络是否正常");
						}
					});
		}
	}

}
