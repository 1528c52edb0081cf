/*
 * Handles sign-in with a phone number and password or with Weibo, and opens the registration or
 * password-recovery screens. Both sign-in paths end in the shared loginCallback. When the response
 * contains "Customer", it stores the user info, calls WeiboHelper.createAndRepost and finishes
 * with RESULT_LOGIN_SUCCESS; otherwise it shows the server's message. Weibo sign-in runs through
 * WeiboLoginHelper. After authorization it fetches the Weibo profile and sends the uid, screen
 * name and avatar URL to the server. A progress dialog covers each request and is hidden when it
 * completes or fails.
 */
package com.galnorex.takeout.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.LoginRequest;
import com.galnorex.takeout.share.weibo.AccessTokenKeeper;
import com.galnorex.takeout.share.weibo.WeiboHelper;
import com.galnorex.takeout.share.weibo.WeiboLoginHelper;
import com.galnorex.takeout.share.weibo.models.ErrorInfo;
import com.galnorex.takeout.share.weibo.models.User;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.MD5Utils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

public class LoginActivity extends BaseTitleActivity {

    @InjectView(R.id.login_by_weibo_layout)
    LinearLayout weiboLoginBtn;
    @InjectView(R.id.login_input_phone)
    EditText phoneEdit;
    @InjectView(R.id.login_input_password)
    EditText pwdEdit;
    @InjectView(R.id.login_btn)
    Button loginBtn;
    @InjectView(R.id.act_login_reg)
    TextView registerBtn;
    @InjectView(R.id.act_login_fogot_psw)
    TextView forgotPwdBtn;

    /**
     * Created in onCreate; onActivityResult also needs it to complete single sign-on
     * authorization.
     */
    WeiboLoginHelper weiboLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        injectViews();
        weiboLoginHelper = new WeiboLoginHelper(this);
        // The progress dialog is shown only in onSuccess, so onFailure has nothing to dismiss.
        weiboLoginHelper.setOnWeiboLoginListener(new WeiboLoginHelper.OnWeiboLoginListener() {
            @Override
            public void onSuccess() {
                showLoginProgress();
                WeiboHelper.showUserInfo(LoginActivity.this, new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtil.i("WeiboLoginHelper", response);
                            User user = User.parse(response);
                            LogUtil.i("WeiboLoginHelper", "user=1--" + response);

                            LogUtil.i("WeiboLoginHelper", "user=" + user);

                            if (user != null) {
                                // The uid is read from the token stored by AccessTokenKeeper,
                                // while the name and avatar come from the parsed profile.
                                LoginRequest.loginByWeibo(LoginActivity.this, AccessTokenKeeper
                                        .readAccessToken(LoginActivity.this).getUid(), user
                                        .screen_name, user.profile_image_url, loginCallback);
                            } else {
                                // When the profile cannot be parsed, the raw response is shown as
                                // the message and the dialog is closed.
                                ToastUtils.show(response);
                                hideLoginProgress();
                            }
                        } else {
                            hideLoginProgress();
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        hideLoginProgress();
                        // ErrorInfo parses the exception message so a structured Weibo error can
                        // be shown as text.
                        ToastUtils.show(ErrorInfo.parse(e.getMessage()).toString());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(LoginActivity.this, msg);
            }
        });
    }

    /**
     * Replaced on each showLoginProgress call; hideLoginProgress nulls it, so a second hide does
     * nothing.
     */
    ProgressDialog progressDialog;

    private void showLoginProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在为您登录中....");
        // Not cancelable, so the user cannot close it while a request runs; only hideLoginProgress
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideLoginProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick(R.id.login_by_weibo_layout)
    @Optional
    public void loginByWeibo() {
        weiboLoginHelper.loginWeibo();
    }

    @OnClick(R.id.login_btn)
    @Optional
    public void login() {
        // invalidEditError returns true when any check fails, so the request goes out only when
        // all checks pass.
        if (!invalidEditError()) {
            showLoginProgress();
            // Only the MD5 hash of the typed password is sent to the server.
            String password = MD5Utils.md5(pwdEdit.getText().toString());
            LoginRequest.loginByPhone(this, phoneEdit.getText().toString(), password, loginCallback);
        }
    }

    /**
     * One instance is shared by the phone and Weibo login paths, so both handle replies the same
     * way.
     */
    public com.galnorex.takeout.net.request.Callback<String> loginCallback = new com.galnorex.takeout.net.request.Callback<String>() {
        @Override
        public void onSuccess(String response) {
            LogUtils.i(LoginActivity.class, "->" + response);
            hideLoginProgress();
            // A response containing "Customer" is treated as the user record. Any other response
            // is parsed as an XML MsgResult, and its result text is shown as the error.
            if (response.contains("Customer")) {
                // Written first and then read back, so userInfo reflects what UserMananger stored.
                UserMananger.writeUserInfo(LoginActivity.this, response);
                UserInfo userInfo = UserMananger.getUserInfo(LoginActivity.this);
                LogUtils.i(LoginActivity.class, userInfo.toString());
                // Uses the Weibo uid and post id saved in the stored user info.
                WeiboHelper.createAndRepost(LoginActivity.this, userInfo.getWeiboUid(), userInfo
                        .getPostWeiboId());
                ToastUtils.show(LoginActivity.this, ResUtils.getString(LoginActivity.this, R
                        .string
                        .msg_login_success));
                finishLogin();
            } else {
                MsgResult accountResult = XmlUtils.toBean(response, MsgResult.class);
                ToastUtils.show(LoginActivity.this, accountResult.getResult());
            }
        }

        @Override
        public void onError(VolleyError error) {
            hideLoginProgress();
        }
    };

    public void finishLogin() {
        // The caller learns that sign-in succeeded from this result code; successful registration
        // reaches it too, through onActivityResult.
        setResult(Consts.RESULT_LOGIN_SUCCESS);
        finish();
    }

    /**
     * Checks run in order: empty phone, empty password, then phone format, and only the first
     * failure is flagged. For example, with both fields empty only the phone field shows an error.
     */
    private boolean invalidEditError() {
        boolean hasError = true;
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.setError(ResUtils.getString(this, R.string
                    .error_phone_number_not_null));
        } else if (TextUtils.isEmpty(pwdEdit.getText())) {
            pwdEdit.setError(ResUtils.getString(this, R.string.error_pwd_not_null));
        } else if (!MatchUtils.isMobileNumber(phoneEdit.getText().toString())) {
            phoneEdit.setError(ResUtils.getString(this, R.string.error_phone_number));
        } else {
            hasError = false;
        }
        return hasError;
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.act_login_fogot_psw)
    @Optional
    public void forgotPwd() {
        IntentUtils.openActivity(this, ForgotPwdActivity.class, null);
    }

    /**
     * 注册
     */
    @OnClick(R.id.act_login_reg)
    @Optional
    public void register() {
        // Started for result with REQUEST_REG_FROM_LOGIN, so a successful registration can also
        // close this screen.
        IntentUtils.openActivityForResult(this, RegisterActivity.class, null, Consts.REQUEST_REG_FROM_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the Weibo SSO handler first, since the authorization flow
        // returns here; after that, RESULT_REG_SUCCESS from registration completes login.
        weiboLoginHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        if (resultCode == Consts.RESULT_REG_SUCCESS) {
            finishLogin();
        }
    }
}
