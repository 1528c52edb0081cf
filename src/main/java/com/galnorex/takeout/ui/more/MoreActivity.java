/*
 * Lists the More menu actions and routes each click. Feedback, about and supplier join open their
 * screens without animation. Cooperation and license open MoreWebActivity with a title and an
 * address in the extras, and clear cache empties the Volley cache. Checking for updates shows a
 * progress dialog, registers a listener on the Umeng update agent, then forces a check. By status,
 * the listener hides the progress and then shows the new version and its dialog, or a toast.
 */
package com.galnorex.takeout.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.utils.DataCacheMgr;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 更多界面
 * 
 */
public class MoreActivity extends BaseTitleActivity {

	@InjectView(R.id.more_version_update_txt)
	TextView versionTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		injectViews();
	}

	/** 点击检查更新 */
	@Optional
	@OnClick(R.id.more_version_update)
	public void onUpdateClick() {
		showProgress("正在获取更新信息");
		versionUpdate();
	}

	/** 检测Umeng版本更新 */
	private void versionUpdate() {
		UmengUpdateAgent.setUpdateAutoPopup(true);
		// Registered before forceUpdate, so the answer to this check is delivered here.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Progress is hidden for every status, including unknown ones that fall to
				// default.
				hideProgress();
				switch (updateStatus) {
				case 0: // has update
					LogUtils.i(MoreActivity.class, "update=" + updateInfo.version);
					// Prefixes the reported version with V, so version 2.1 is shown as V2.1.
					versionTxt.setText("V" + updateInfo.version);
					UmengUpdateAgent.showUpdateDialog(MoreActivity.this, updateInfo);
					break;
				case 1: // has no update
					ToastUtils.show("当前为最新版本");
					break;
				case 2: // none wifi
					ToastUtils.show("请在wifi环境下更新");
					break;
				case 3: // time out
					ToastUtils.show("获取最新版本超时了");
					break;
				default:
					break;
				}
			}
		});

		UmengUpdateAgent.forceUpdate(this);
	}

	/** 点击意见反馈 */
	@Optional
	@OnClick(R.id.more_feedback)
	public void onFeedbackClick() {
		IntentUtils.openActivityNoAnim(this, FeedbackActivity.class);
	}

	/** 清除缓存 */
	@Optional
	@OnClick(R.id.more_clear_cache)
	public void onClearCache() {
		// Only the Volley cache is cleared; the toast follows at once without waiting for any
		// result.
		DataCacheMgr.clearVolleyCache(this);
		ToastUtils.show("清理完成");
	}

	/** 关于我们 */
	@Optional
	@OnClick(R.id.more_about)
	public void onAbout() {
		IntentUtils.openActivityNoAnim(this, AboutActivity.class);
	}

	/** 招商合作 */
	@Optional
	@OnClick(R.id.more_cooperation)
	public void onCooperation() {
		Intent intent = new Intent();
		intent.setClass(this, MoreWebActivity.class);
		// The extras web_title and web_url carry the heading and the page address to
		// MoreWebActivity.
		intent.putExtra("web_title", "招商合作");
		intent.putExtra("web_url", "http://www.takeout.example/qa/takeout/newwechat/iosCooperate");
		startActivity(intent);
	}

	/** 用户协议 */
	@Optional
	@OnClick(R.id.more_license)
	public void onLicense() {
		Intent intent = new Intent();
		intent.setClass(this, MoreWebActivity.class);
		intent.putExtra("web_title", "用户协议");
		intent.putExtra("web_url", "http://www.takeout.example/qa/takeout/newwechat/iosAgreement");
		startActivity(intent);
	}

	/** 商家加盟 */
	@Optional
	@OnClick(R.id.more_supplier_join)
	public void onSupplierJoin() {
		IntentUtils.openActivityNoAnim(this, SupplierJoinActivity.class);
	}

}
