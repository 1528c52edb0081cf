/*
 * Two-step screen for binding or changing the user's phone number. If the stored user already has
 * a phone, the user must first retype it exactly; only then does the screen switch to the
 * new-number form, which the user enters directly when no phone is stored. The new-number form
 * requires a well-formed mobile number and a code, and on server success saves the number and any
 * new session, then returns a result code to the caller. Requesting a code starts a button
 * countdown that onDestroy stops.
 */
package com.galnorex.takeout.ui.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.ui.login.RegisterValidFragment;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.CountDownTextHelper;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.view.ClearEditText;

public class BindPhoneActivity extends BaseTitleActivity {

    @InjectView(R.id.bindphone_original_phone_layout)
    LinearLayout originalLayout;
    @InjectView(R.id.bindphone_new_phone_layout)
    LinearLayout newBindLayout;
    @InjectView(R.id.bindphone_original_phone)
    ClearEditText originalPhoneTxt;
    @InjectView(R.id.bindphone_new_phone)
    ClearEditText newPhoneTxt;
    @InjectView(R.id.valid_input_code)
    EditText codeEt;
    @InjectView(R.id.valid_code_btn)
    TextView validCodeBtn;

    /**
     * True while the retype-current-number step is showing; confirm sets it to false to move on to
     * the new-number form.
     */
    private boolean isBind = false;
    String originalPhone = "";
    /**
     * Set from the server's reply to a code request and cleared on failure; confirm sends the code
     * the user typed, not this value.
     */
    private String vaildCode = "";
    /**
     * Created anew on every code request and kept so onDestroy can stop the latest countdown.
     */
    CountDownTextHelper helper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        injectViews();

        //判断用户是否有手机号，有的话先验证原手机号，没有的话直接里面绑定手机号
        final UserInfo userInfo = UserMananger.getUserInfo(this);
        LogUtils.i(BindPhoneActivity.class, "tel:" + userInfo.getTelephone());
        // An empty stored phone skips the verification step and shows the new-number form straight
        // away.
        if (TextUtils.isEmpty(userInfo.getTelephone())) {
            isBind = false;
            originalLayout.setVisibility(View.GONE);
            newBindLayout.setVisibility(View.VISIBLE);

            actionBar.setTitle(getString(R.string.ab_title_bind_phone));
        } else {
            isBind = true;
            originalPhone = userInfo.getTelephone();

            originalLayout.setVisibility(View.VISIBLE);
            newBindLayout.setVisibility(View.GONE);

            actionBar.setTitle(getString(R.string.ab_title_original_phone));
        }
    }

    @OnClick(R.id.bindphone_confirm_btn)
    public void confirm() {
        if (isBind) {
            if (TextUtils.isEmpty(originalPhoneTxt.getText().toString())) {
                originalPhoneTxt.setError("号码不能为空");
            } else {
                // An exact string match is required, so spaces or a country prefix make the check
                // fail.
                if (originalPhone.equals(originalPhoneTxt.getText().toString())) {
                    //显示绑定手机号页面
                    originalLayout.setVisibility(View.GONE);
                    newBindLayout.setVisibility(View.VISIBLE);
                    actionBar.setTitle(getString(R.string.ab_title_bind_phone));

                    isBind = false;
                } else {
                    ToastUtils.show("输入的原手机号码不正确,请重新输入");
                }
            }
        } else {
            final String newPhone = newPhoneTxt.getText().toString();
            if (TextUtils.isEmpty(newPhone)) {
                newPhoneTxt.setError("请输入要绑定的手机号");
            } else if (!MatchUtils.isMobileNumber(newPhone)) {
                newPhoneTxt.setError("手机号码格式不正确");
            } else {
                String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    codeEt.setError("请输入验证码");
                } else {
                    showProgress("正在更新号码...");

                    // The user id and session are taken from storage at submit time.
                    AccountMgrRequest.modifyBindPhone(UserMananger.getUserInfo(this).getId(),
                            newPhone, code, UserMananger.getUserSession(this), new Callback<MsgResult>() {
                                @Override
                                public void onSuccess(MsgResult response) {
                                    hideProgress();
                                    if (response!=null) {
                                        if(response.getMessage().equals("success")){
                                            UserInfo userInfo = UserMananger.getUserInfo(BindPhoneActivity.this);
                                            // The number is read from the input again when the
                                            // reply arrives, not taken from newPhone.
                                            userInfo.setTelephone(newPhoneTxt.getText().toString());
                                            if (response.getSessionId()!=null) {
                                                userInfo.setSessionId(response.getSessionId());
                                            }

                                            UserMananger.saveUserInfo(BindPhoneActivity.this, userInfo);

                                            // RESULT_ACCOUNT_MODIFY_BINGPHONE is one of the two
                                            // codes that make AccountMgrActivity reload its rows.
                                            setResult(Consts.RESULT_ACCOUNT_MODIFY_BINGPHONE);
                                            finish();
                                        }
                                        ToastUtils.show(response.getResult());
                                    } else {
                                        ToastUtils.showOtherError();
                                    }
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    hideProgress();
                                    ToastUtils.showNetError();
                                }
                            });
                }
            }
        }
    }

    @OnClick(R.id.valid_code_btn)
    public void onValidBtnClick() {
        // Uses the same empty-then-format checks as confirm before any request is sent.
        String newPhone = newPhoneTxt.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            newPhoneTxt.setError("请输入要绑定的手机号");
        } else if (!MatchUtils.isMobileNumber(newPhone)) {
            newPhoneTxt.setError("手机号码格式不正确");
        } else {
            requestValidCode();
        }
    }

    private void requestValidCode() {
        AccountMgrRequest.getValidNumber(newPhoneTxt.getText().toString(), "mt", new Callback<MsgResult>() {
            @Override
            public void onSuccess(MsgResult response) {
                if (response != null) {
                    if (response.getMessage().equals("success")) {
                        vaildCode = response.getResult();
                    } else {
                        LogUtils.i(BindPhoneActivity.class, "获取验证码失败");
                        vaildCode = "";
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                vaildCode = "";
            }
        });

        // The countdown starts as soon as the request is queued, whatever its result, and the
        // button gets the disabled background until the countdown finishes.
        helper = new CountDownTextHelper(validCodeBtn, "获取验证码", 60, 1);
        helper.setOnFinishListener(new CountDownTextHelper.OnFinishListener() {
            @Override
            public void finish() {
                LogUtils.i(RegisterValidFragment.class, "完成获取操作");
                // The finish callback can run after reset has nulled the field, and the check
                // avoids touching a missing view.
                if (validCodeBtn != null) {
                    validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_normal);
                }
            }
        });

        helper.start();
        validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_unable);
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps it from updating the button after the activity is gone.
        if (helper != null) {
            helper.stop();
        }
        super.onDestroy();
    }
}
