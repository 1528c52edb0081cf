/*
 * Lets the user change their password, or set one when the launching intent marks them as having
 * none, and sends it to the account service. onCreate reads the mode, inflates and binds the views
 * and, in set mode, hides the old-password row and relabels the fields. submitModify checks the
 * input in order, hashes the passwords with MD5 and posts them. On a success reply it stores any
 * returned session id in the saved user info and finishes with a result code for the caller.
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
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.MD5Utils;
import com.galnorex.takeout.utils.ToastUtils;

public class ModifyPwdActivity extends BaseTitleActivity {

    @InjectView(R.id.modify_pwd_old_layout) LinearLayout oldLayout;
    @InjectView(R.id.modify_pwd_old) EditText oldEt;
    @InjectView(R.id.modify_pwd_new_title) TextView newPwdTxt;
    @InjectView(R.id.modify_pwd_new) EditText newPwdEt;
    @InjectView(R.id.modify_pwd_new_title_2) TextView newPwdTxt2;
    @InjectView(R.id.modify_pwd_new_2) EditText newPwdEt2;

    /**
     * Mode flag. "Y" means the user already has a password and must enter the old one; any other
     * value switches to set-password mode. onCreate replaces this default with the intent extra.
     */
    String type = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("pwd");

        setContentView(R.layout.activity_modify_pwd);
        injectViews();

        // Views are bound by injectViews just above, so the fields relabeled here are already set.
        if (!type.equals("Y")) {
            oldLayout.setVisibility(View.GONE);
            actionBar.setTitle("设置密码");
            newPwdTxt.setText("密码");
            newPwdTxt2.setText("确认密码");
            newPwdEt.setHint("请输入密码");
            newPwdEt2.setHint("请输入确认密码");
        }
    }

    @Optional @OnClick(R.id.submit_modify_pwd_btn)
    public void submitModify() {
        String oldPwd = "";
        // Only in change mode is the old password read, required to be non-empty and hashed. In
        // set mode the old-password field is never read.
        if (type.equals("Y")) {
            oldPwd = oldEt.getText().toString();
            if (TextUtils.isEmpty(oldPwd)) {
                oldEt.setError("旧密码不能为空");
                return;
            }
            oldPwd = MD5Utils.md5(oldPwd);
        }

        String newpwd = newPwdEt.getText().toString();
        if (TextUtils.isEmpty(newpwd)) {
            newPwdEt.setError("密码不为空");
            return;
        }

        String newpwd2 = newPwdEt2.getText().toString();
        if (TextUtils.isEmpty(newpwd2)) {
            newPwdEt2.setError("确认密码不为空");
            return;
        } else if (!newpwd.equals(newpwd2)) {
            newPwdEt2.setError("两次输入的密码不一致");
            return;
        }

        showProgress("正在更新密码...");
        AccountMgrRequest.modifyPassword(UserMananger.getUserId(this),
                oldPwd, MD5Utils.md5(newpwd),
                UserMananger.getUserSession(this),
                new Callback<MsgResult>() {
            @Override
            public void onSuccess(MsgResult response) {
                hideProgress();
                if (response != null) {
                    if (response.getMessage().equals("success")) {
                        UserInfo userInfo = UserMananger.getUserInfo(ModifyPwdActivity.this);
                        // A null session id in the reply leaves the stored session as it was.
                        if (response.getSessionId() != null) {
                            userInfo.setSessionId(response.getSessionId());
                        }
                        UserMananger.saveUserInfo(ModifyPwdActivity.this, userInfo);
                        setResult(Consts.RESULT_ACCOUNT_MODIFY_PWD);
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
