/*
 * Verifies the delivery phone for a first takeout order, shown as a dialog-style activity. The
 * number arrives in the intent extra "takeout_valid_phone". Tapping the code button requests a
 * code of type "fpo" and starts a countdown on that button. The server's result is kept in
 * vaildCode. Submit requires typed input and a fetched code, then returns the typed text under
 * "takeout_valid_phone_status" with Consts.RESULT_TAKEOUT_VALID_PHONE. The countdown is stopped on
 * submit, on network error and on destroy.
 */
package com.galnorex.takeout.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.login.RegisterValidFragment;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.CountDownTextHelper;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;

/**
 * @description 首次外卖下单验证
 */
public class FirstOrderValidActivity extends BaseActivity{

    @InjectView(R.id.user_dialog_sub_title)
    TextView phoneTxt;
    @InjectView(R.id.user_dialog_code_btn)
    TextView validCodeBtn;
    @InjectView(R.id.user_dialog_code_edit)
    EditText validEt;

    /**
     * Null until the first code request, then replaced by a new helper on each request.
     */
    CountDownTextHelper helper;

    //外送电话
    String phone = "";
    //验证码
    String vaildCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_takeout_valid);
        injectViews();
        // getStringExtra returns null when the caller did not supply this extra.
        phone = getIntent().getStringExtra("takeout_valid_phone");
        phoneTxt.setText(ResUtils.getStringFormat(this, R.string.takeout_order_valid_phone, phone));
    }

    @OnClick(R.id.user_dialog_close)
    @Optional
    public void close() {
        finish();
    }

    @OnClick(R.id.user_dialog_code_btn)
    @Optional
    public void onValidNumber() {
        requestValidCode();
    }

    /**
     * 获取验证码
     */
    private void requestValidCode() {

        // The phone and the fixed type are turned into the query string by CommonUtils.buildParams
        // and appended after "?".
        Bundle param = new Bundle();
        param.putString("telephone", phone);
        param.putString("type", "fpo");
        String url = HttpUrls.TAKEOUT_FIRST_ORDER_VALID_URL + "?" + CommonUtils.buildParams(param);
        HttpUtils.get(url, new Callback<String>() {

            @Override
            public void onSuccess(String s) {
                MsgResult accountResult =
                        XmlUtils.toBean(s, MsgResult.class);
                // On "success" the result text is stored as the code; any other message empties
                // it, so a later submit is refused.
                if (accountResult.getMessage().equals("success")) {
                    vaildCode = accountResult.getResult();
                } else {
                    LogUtils.i(RegisterValidFragment.class, "获取验证码失败");
                    vaildCode = "";
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network failure empties the code and stops the countdown, so the button does
                // not stay locked for the full count.
                vaildCode = "";
                ToastUtils.show("网络异常");
                if (helper != null) {
                    helper.stop();
                }
            }
        });


        // The countdown starts right after the request is sent, without waiting for the reply, and
        // the button gets the unable background until the finish listener restores it.
        helper = new CountDownTextHelper(validCodeBtn, "获取验证码", 60, 1);
        helper.setOnFinishListener(new CountDownTextHelper.OnFinishListener() {

            @Override
            public void finish() {
                LogUtils.i(RegisterValidFragment.class, "完成获取操作");
                // Guards against the button reference having been cleared before the countdown
                // ends.
                if (validCodeBtn != null) {
                    validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_normal);
                }
            }
        });
        helper.start();
        validCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_unable);
    }

    @OnClick(R.id.user_dialog_code_submit)
    @Optional
    public void onSubmitCode() {
        // The empty-input check runs first, so with nothing typed the user is asked to enter a
        // code even if none was fetched.
        if (TextUtils.isEmpty(validEt.getText())) {
            ToastUtils.show("请输入验证码");
        } else if (vaildCode.equals("")) {//未获取到验证码(验证码由服务器在下单时校验)
            ToastUtils.show("请输入正确的验证码");
        } else {

            ToastUtils.show("验证成功");
            Intent intent = new Intent();
            // The returned value is the code the user typed, not the stored vaildCode.
            intent.putExtra("takeout_valid_phone_status", validEt.getText().toString());
            if (helper != null) {
                helper.stop();
            }
            // The result is set before finish so that the calling activity receives it.
            setResult(Consts.RESULT_TAKEOUT_VALID_PHONE, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping here keeps the countdown from updating the button after the activity is gone.
        if (helper != null) {
            helper.stop();
        }
        super.onDestroy();
    }
}
