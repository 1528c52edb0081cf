/*
 * Runs the verification step of password recovery: the user enters a phone number, requests a
 * code, then submits the typed code. onGetCode checks the number and calls requestValidCode, which
 * asks the server for a code of type "rp", keeps the reply in vaildCode and starts a countdown on
 * the button. onValidCode refuses to go on while vaildCode is empty, and otherwise passes the
 * phone and typed code to the host. The host activity must implement OnForgotValidListener.
 */
package com.galnorex.takeout.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.utils.CountDownTextHelper;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;

/**
 * 忘记密码
 */
public class ForgotPwdValidFragment extends BaseFragment {

    @InjectView(R.id.valid_phone_input)
    EditText phoneEdit;
    @InjectView(R.id.valid_input_code)
    EditText codeEdit;
    @InjectView(R.id.valid_code_btn)
    TextView validCodeBtn;
    @InjectView(R.id.submit_valid_code_btn)
    Button submitBtn;

    /**
     * Stays empty until a request answers with message "success", and is set back to empty on a
     * failed or errored request; onValidCode uses emptiness as its gate.
     */
    private String vaildCode = "";

    private OnForgotValidListener listener;

    public static ForgotPwdValidFragment getInstance() {
        return new ForgotPwdValidFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_login_valid;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // OnForgotValidListener, so only such hosts can attach this fragment.
        listener = (OnForgotValidListener) activity;
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.valid_code_btn)
    @Optional
    public void onGetCode() {
        // Empty is checked before format, so a blank field shows the "not null" error rather than
        // the format error.
        if (TextUtils.isEmpty(phoneEdit.getText())) {//手机号为空
            phoneEdit.setError(ResUtils.getString(activity, R.string.error_phone_number_not_null));
        } else if (!MatchUtils.isMobileNumber(phoneEdit.getText().toString())) {//手机号不合法
            phoneEdit.setError(ResUtils.getString(activity, R.string.error_phone_number));
        } else {
            requestValidCode();
        }
    }

    /**
     * 获取验证码
     */
    private void requestValidCode() {
        // The request is asynchronous, and the countdown below starts at once without waiting for
        // the reply.
        AccountMgrRequest.getValidNumber(phoneEdit.getText().toString(), "rp", new Callback<MsgResult>() {
            @Override
            public void onSuccess(MsgResult response) {
                // A null response leaves vaildCode unchanged, so a code kept from an earlier
                // successful request still passes the submit check.
                if (response != null) {
                    if (response.getMessage().equals("success")) {
                        vaildCode = response.getResult();
                    } else {
                        LogUtils.i(RegisterValidFragment.class, "获取验证码失败");
                        vaildCode = "";
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                vaildCode = "";
            }
        });

        // A new helper is built for each request with the button, its idle label and the values 60
        // and 1, replacing the previous reference.
        helper = new CountDownTextHelper(validCodeBtn, "获取验证码", 60, 1);
        helper.setOnFinishListener(new CountDownTextHelper.OnFinishListener() {
            @Override
            public void finish() {
                LogUtils.i(RegisterValidFragment.class, "完成获取操作");
                // The views are nulled when they are reset, so validCodeBtn can be null by the
                // time the countdown ends.
                if (validCodeBtn != null)
                    validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_normal);
            }
        });
        helper.start();
        // The disabled background is applied after the countdown starts, and the finish listener
        // switches it back.
        validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_unable);
    }

    @OnClick(R.id.submit_valid_code_btn)
    @Optional
    public void onValidCode() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {//手机号为空
            phoneEdit.setError(ResUtils.getString(activity, R.string.error_phone_number_not_null));
        } else if (!MatchUtils.isMobileNumber(phoneEdit.getText().toString())) {//手机号不合法
            phoneEdit.setError(ResUtils.getString(activity, R.string.error_phone_number));
        } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            codeEdit.setError("验证码不能为空");
        } else if (vaildCode.equals("")) {//未获取到验证码(验证码由服务器在重置密码时校验)
            ToastUtils.show(activity, "验证码不正确");
        } else {
            if (listener != null)
                listener.onValidSuccess(phoneEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    /**
     * Kept so that onDetach can stop a running countdown; it stays null until the first code
     * request.
     */
    CountDownTextHelper helper = null;

    @Override
    public void onDetach() {
        if (helper != null)
            helper.stop();
        super.onDetach();
    }

    public interface OnForgotValidListener {
        void onValidSuccess(String phone, String validCode);
    }
}
