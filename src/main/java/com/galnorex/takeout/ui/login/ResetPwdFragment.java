/*
 * Runs the last step of a password reset. The phone number and verification code come in through
 * arguments, and the user types the new password twice. After the local checks pass, the
 * password's MD5 is sent with the phone and code in a GET request. A "success" message shows a
 * toast and finishes the host activity; any other message shows the server's result text. A
 * non-cancelable progress dialog covers the request, and both callbacks dismiss it.
 */
package com.galnorex.takeout.ui.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.net.MainThread;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.MD5Utils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;

public class ResetPwdFragment extends BaseFragment {
    ProgressDialog progressDialog;
    /**
     * phone and vnum are read from the arguments in onActivityCreated; the empty defaults apply
     * only before then.
     */
    String phone = "";
    String vnum  = "";
    @InjectView(R.id.reset_pwd_new)
    EditText newPwdEt;
    @InjectView(R.id.reset_pwd_new_2)
    EditText newPwdEt2;
    @InjectView(R.id.submit_reset_pwd_btn)
    Button   submit_reset_pwd_btn;

    /**
     * The keys "telphone" and "validCode" must match those read in onActivityCreated.
     */
    public static ResetPwdFragment getInstance(String telPhone, String validCode) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle params = new Bundle();
        params.putString("telphone", telPhone);
        params.putString("validCode", validCode);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         // These are read in onActivityCreated, after the host activity is created; the arguments
         // are non-null only for instances built through getInstance.
         phone = getArguments().getString("telphone");
         vnum = getArguments().getString("validCode");
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_login_pwd_reset;
    }

    @OnClick(R.id.submit_reset_pwd_btn)
    @Optional
    public void submitRestPwd() {
        // The checks stop at the first failure: both fields non-empty, each at least 6 chars, then
        // equal. For example, "abc123" and "abc124" pass the length checks and fail equality,
        // which marks the second field.
        if (TextUtils.isEmpty(newPwdEt.getText()))
            newPwdEt.setError(ResUtils.getString(activity, R.string.error_pwd_not_null));
        else if (TextUtils.isEmpty(newPwdEt2.getText()))
            newPwdEt2.setError(ResUtils.getString(activity, R.string.error_pwd_not_null));
        else {
            String pwdStr = newPwdEt.getText().toString();
            if (pwdStr.length() < 6) {
                newPwdEt.setError(ResUtils.getString(activity, R.string.error_pwd_least_6));
            } else {
                String pwdStr2 = newPwdEt2.getText().toString();
                if (pwdStr2.length() < 6) {
                    newPwdEt2.setError(ResUtils.getString(activity, R.string.error_pwd_least_6));
                } else {
                    if (!pwdStr.equals(pwdStr2)) {
                        newPwdEt2.setError(ResUtils.getString(activity, R.string.error_pwd_not_equal));
                    } else {
                        requestResetPwd();
                    }
                }
            }
        }
    }

    public void requestResetPwd() {
        //重置密码
        Bundle param = new Bundle();
        param.putString("telephone",phone);
        // The password is read again from the field and hashed, so only the hash goes into the
        // query string.
        param.putString("password", MD5Utils.md5(newPwdEt.getText().toString()));
        param.putString("vnum",vnum);
        String url = "http://www.takeout.example/takeout/customerService/resetPassword?"+CommonUtils.buildParams(param);
        // The dialog is shown before the request, so both callbacks can dismiss it through
        // hideProgress.
        showProgress("正在重置密码...");
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                final MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                // The success toast and finish run on the main thread through MainThread.post; the
                // failure toast does not.
                if (msgResult.getMessage().equals("success")) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(activity, "密码重置成功，请重新登录");
                            activity.finish();
                        }
                    });
                } else {
                    LogUtils.i(RegisterValidFragment.class, "获取验证码失败");
                    ToastUtils.show(activity, msgResult.getResult());
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                // On a network error the dialog is dismissed and a fixed failure message is shown.
                ToastUtils.show(activity, "密码重置失败，网络异常");
            }
        });
    }

    private void showProgress(String msg) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Precondition: showProgress has run since the last call, because progressDialog is null
     * otherwise.
     */
    private void hideProgress() {
        progressDialog.dismiss();
        progressDialog = null;
    }
}
