/*
 * Account management screen that shows the signed-in user's name, masked phone number and bound
 * Weibo name, and routes each row to its own action. onCreate fills the rows from the stored
 * UserInfo and sets up a Weibo login helper whose success path chains three steps: read the saved
 * token, fetch the Weibo profile, then send it to the server. Changing the name or phone goes
 * through child activities started for a result, and onActivityResult refreshes the rows and
 * broadcasts an AccountEvent. The SSO callback is also forwarded from onActivityResult so Weibo
 * authorization can finish.
 */
package com.galnorex.takeout.ui.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.events.AccountEvent;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.share.weibo.AccessTokenKeeper;
import com.galnorex.takeout.share.weibo.WeiboHelper;
import com.galnorex.takeout.share.weibo.WeiboLoginHelper;
import com.galnorex.takeout.share.weibo.models.ErrorInfo;
import com.galnorex.takeout.share.weibo.models.User;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class AccountMgrActivity extends BaseTitleActivity {

    @InjectView(R.id.account_username)
    TextView usernameTxt;
    @InjectView(R.id.account_bind_phone_title)
    TextView bindPhoneTitle;
    @InjectView(R.id.account_bind_phone)
    TextView bindPhoneTxt;
    @InjectView(R.id.account_bind_phone_desc)
    TextView bindPhoneDesc;
    @InjectView(R.id.account_bind_weibo_title)
    TextView bindWeiboTitle;
    @InjectView(R.id.account_bind_weibo_txt)
    TextView bindWeiboTxt;
    @InjectView(R.id.account_bind_weibo_desc)
    TextView bindWeiboDesc;

    /**
     * Created in onCreate only when a user is logged in at that moment; onBindWeibo and
     * onActivityResult use it.
     */
    WeiboLoginHelper weiboLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_mgr);

        // Must follow setContentView so the injected ids can be found in the inflated layout.
        injectViews();

        // 显示用户基本信息
        if (UserMananger.isLogin(this)) {
            // Captured by the Weibo callbacks below, which use its id and session when calling the
            // server.
            UserInfo userInfo = UserMananger.getUserInfo(this);
            updateData(userInfo);

            weiboLoginHelper = new WeiboLoginHelper(this);
            weiboLoginHelper.setOnWeiboLoginListener(new WeiboLoginHelper.OnWeiboLoginListener() {
                @Override
                public void onSuccess() {
                    showProgress("正在更新绑定微博...");
                    // 获取微博用户信息
                    final Oauth2AccessToken oauth2AccessToken = AccessTokenKeeper.readAccessToken(AccountMgrActivity.this);

                    WeiboHelper.showUserInfo(AccountMgrActivity.this, new RequestListener() {
                        @Override
                        public void onComplete(String response) {
                            // An empty profile response only hides the progress dialog, with no
                            // message to the user.
                            if (!TextUtils.isEmpty(response)) {
                                // 调用 User#parse 将JSON串解析成User对象
                                LogUtil.i("WeiboLoginHelper", response);
                                final User user = User.parse(response);
                                if (user != null) {
                                    AccountMgrRequest.modifyWeibo(userInfo.getId(), oauth2AccessToken.getUid(),
                                            user.screen_name, user.profile_image_url, userInfo.getSessionId(),
                                            new Callback<MsgResult>() {
                                        @Override
                                        public void onSuccess(MsgResult response) {
                                            hideProgress();
                                            if (response == null) {
                                                ToastUtils.showOtherError();
                                            } else {
                                                // Local data changes only on "success", but the
                                                // server's result text is shown either way.
                                                if (response.getMessage().equals("success")) {
                                                    // Re-reads the stored info instead of reusing the
                                                    // captured object, so the save below starts from the
                                                    // current stored values.
                                                    UserInfo userInfo = UserMananger.getUserInfo(AccountMgrActivity.this);
                                                    // The old session id is kept when the server sends
                                                    // no new one.
                                                    if (response.getSessionId() != null) {
                                                        userInfo.setSessionId(response.getSessionId());
                                                    }
                                                    userInfo.setWeiboAccount(oauth2AccessToken.getUid());
                                                    userInfo.setWeiboName(user.screen_name);

                                                    UserMananger.saveUserInfo(AccountMgrActivity.this, userInfo);

                                                    // Uses the Weibo uid and post id from the info just
                                                    // saved.
                                                    WeiboHelper.createAndRepost(AccountMgrActivity.this,
                                                            userInfo.getWeiboUid(), userInfo.getPostWeiboId());

                                                    updateData(userInfo);
                                                }
                                                ToastUtils.show(response.getResult());
                                            }
                                        }

                                        @Override
                                        public void onError(VolleyError error) {
                                            hideProgress();
                                            LogUtils.e("AccountMgrActivity", error.toString());
                                            ToastUtils.showNetError();
                                        }
                                    });
                                } else {
                                    // 获取用户信息错误
                                    ToastUtils.show(response);
                                    hideProgress();
                                }
                            } else {
                                hideProgress();
                            }
                        }

                        @Override
                        public void onWeiboException(WeiboException e) {
                            hideProgress();
                            // The exception message is parsed into an ErrorInfo and its string
                            // form is what the user sees.
                            ToastUtils.show(ErrorInfo.parse(e.getMessage()).toString());
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    // Any authorization failure, whatever its message, is reported with the same
                    // cancel toast.
                    ToastUtils.show("取消绑定");
                }
            });
        }
    }

    /**
     * Refreshes all rows from one UserInfo; a row counts as bound only when its value is
     * non-empty, which picks both the title and the bind-or-modify label.
     */
    private void updateData(UserInfo userInfo) {
        usernameTxt.setText(userInfo.getUsername());
        if (!TextUtils.isEmpty(userInfo.getTelephone())) {
            bindPhoneTitle.setText("绑定手机号");
            bindPhoneDesc.setText("修改");
            // Each digit with at least three digits before and after it becomes a star, so
            // "13812345678" is shown as "138*****678".
            bindPhoneTxt.setText(userInfo.getTelephone().replaceAll("(?<=\\d{3})\\d(?=\\d{3})", "*"));
        } else {
            bindPhoneTitle.setText("未绑定手机号");
            bindPhoneDesc.setText("绑定");
        }

        if (!TextUtils.isEmpty(userInfo.getWeiboAccount())) {
            bindWeiboTitle.setText("已绑定微博");
            bindWeiboDesc.setText("修改");
            // Only the bound branch sets the value texts, so after a change from bound to unbound
            // the previous phone or Weibo name stays visible.
            bindWeiboTxt.setText(userInfo.getWeiboName());
        } else {
            bindWeiboTitle.setText("未绑定微博");
            bindWeiboDesc.setText("绑定");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.account_username_layout)
    @Optional
    public void onAccountClick() {
        if (!UserMananger.isLogin(this)) {
            ToastUtils.showUserExpired();
            return;
        }

        // The child screen reports back through onActivityResult with a result code that decides
        // whether the rows are reloaded.
        IntentUtils.openActivityForResult(this, ModifyUserNameActivity.class, null, Consts.REQUEST_FROM_ACCOUNT_MGR_CODE);
    }

    @OnClick(R.id.account_bind_phone_layout)
    @Optional
    public void onBindPhone() {
        if (!UserMananger.isLogin(this)) {
            ToastUtils.showUserExpired();
            return;
        }

        IntentUtils.openActivityForResult(this, BindPhoneActivity.class, null, Consts.REQUEST_FROM_ACCOUNT_MGR_CODE);
    }

    @OnClick(R.id.account_bind_weibo)
    @Optional
    public void onBindWeibo() {
        if (!UserMananger.isLogin(this)) {
            ToastUtils.showUserExpired();
            return;
        }
        // Starts web-based authorization; the outcome arrives in the listener set up in onCreate.
        weiboLoginHelper.loginWeiboWeb();
    }

    @OnClick(R.id.account_modify_pwd)
    @Optional
    public void modifyPwd() {
        if (!UserMananger.isLogin(this)) {
            ToastUtils.showUserExpired();
            return;
        }
        //先验证用户是否有密码，在填写密码值
        if (TextUtils.isEmpty(UserMananger.getUserInfo(this).getTelephone())) {
            ToastUtils.show("请先绑定手机");
            return;
        }

        showProgress("正在进行用户验证...");
        // The server's answer becomes a "pwd" extra for ModifyPwdActivity: "success" sends "N",
        // any other message sends "Y". A null response hides the progress dialog and opens
        // nothing.
        AccountMgrRequest.verifyHavePassword(UserMananger.getUserId(this), new Callback<MsgResult>() {
            @Override
            public void onSuccess(MsgResult response) {
                hideProgress();
                if (response != null) {
                    Intent intent = new Intent();
                    intent.setClass(AccountMgrActivity.this, ModifyPwdActivity.class);
                    if (response.getMessage().equals("success")) {
                        intent.putExtra("pwd", "N");
                    } else {
                        intent.putExtra("pwd", "Y");
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                ToastUtils.showNetError();
            }
        });
    }

    @OnClick(R.id.account_logout)
    @Optional
    public void onLogout() {
        UserMananger.logout(this);
        // The result code tells the caller the user has logged out before this screen closes.
        setResult(Consts.RESULT_LOGOUT_SUCCESS);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //SSO授权回调
        weiboLoginHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);

        // Only name or phone changes, with the user still logged in, cause a reload; the
        // AccountEvent on the default EventBus lets other subscribed screens refresh as well.
        if ((resultCode == Consts.RESULT_ACCOUNT_MODIFY_NAME || resultCode == Consts.RESULT_ACCOUNT_MODIFY_BINGPHONE) && UserMananger.isLogin(this)) {
            EventBus.getDefault().post(new AccountEvent("account_change"));

            updateData(UserMananger.getUserInfo(this));
        }
    }
}
