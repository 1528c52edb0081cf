/*
 * Runs the second registration step. The phone number and password arrive through arguments, a
 * verification code is requested for that phone, and the code the user types is posted with the
 * password's MD5 to create the account. A code request also starts a countdown helper on the code
 * button; a successful registration or onDetach stops it. Submitting shows a non-cancelable
 * progress dialog that both request callbacks dismiss. On success the server reply is stored as
 * user info and the host activity finishes with Consts.RESULT_REG_SUCCESS.
 */
package com.galnorex.takeout.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.MainThread;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.CountDownTextHelper;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.MD5Utils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import java.util.HashMap;
import java.util.Map;

public class RegisterValidFragment extends BaseFragment {
    /**
     * showLoginProgress creates it and hideLoginProgress nulls it after dismissing.
     */
    ProgressDialog progressDialog;
    @InjectView(R.id.valid_input_code)
    EditText   codeEt;
    @InjectView(R.id.valid_code_btn)
    TextView   regCodeBtn;
    @InjectView(R.id.reg_code_submit)
    Button     regCodeSubmit;

    /**
     * phone and pwd are filled from the arguments in onAttach; the empty defaults apply only
     * before then.
     */
    String        phone  = "";
    String        pwd    = "";
    /**
     * Stays null until the first code request and is replaced on each later request.
     */
    CountDownTextHelper helper = null;
    /**
     * Set from the server reply on the main thread and cleared on network error. submitToRequest
     * sends the typed code, not this value.
     */
    private String vaildCode = "";

    /**
     * The keys "telphone" and "pwd" must match those read in onAttach.
     */
    public static RegisterValidFragment getInstance(String telPhone, String password) {
        RegisterValidFragment fragment = new RegisterValidFragment();
        Bundle params = new Bundle();
        params.putString("telphone", telPhone);
        params.putString("pwd", password);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() is non-null only for instances built through getInstance.
        phone = getArguments().getString("telphone");
        pwd = getArguments().getString("pwd");
    }

    @OnClick(R.id.valid_code_btn)
    @Optional
    public void onGetValidCode() {
        //通过网络去获取验证码
        requestRegisterCode();
    }

    @OnClick(R.id.reg_code_submit)
    @Optional
    public void onSubmitRegCode() {
        // TextUtils.isEmpty treats null and zero-length text alike, so the request runs only when
        // at least one character is typed.
        if (TextUtils.isEmpty(codeEt.getText())) {
            codeEt.setError("验证码不能为空");
        } else {
            // The dialog is shown before the request, so either callback can dismiss it.
            showLoginProgress();
            submitToRequest();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fg_reg_valid;
    }

    private void requestRegisterCode() {
        Bundle param = new Bundle();
        param.putString("telephone",phone);
        param.putString("type","ca");
        // CommonUtils.buildParams turns the bundle into the query string, so the phone number
        // travels in the URL.
        String url = "http://www.takeout.example/takeout/customerService/validateNumber?" + CommonUtils.buildParams(param);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // The reply is parsed as XML into MsgResult. Any message other than "success" is
                // only logged, and vaildCode keeps its old value.
                final MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                if (msgResult.getMessage().equals("success")) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            vaildCode = msgResult.getResult();
                        }
                    });
                } else {
                    LogUtils.i(RegisterValidFragment.class, "获取验证码失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                vaildCode = "";
            }
        });

        // The countdown starts right after the request is issued, whether or not the request later
        // succeeds.
        helper = new CountDownTextHelper(regCodeBtn, "获取验证码", 60, 1);
        helper.setOnFinishListener(new CountDownTextHelper.OnFinishListener() {
            @Override
            public void finish() {
                LogUtils.i(RegisterValidFragment.class, "完成获取操作");
                // This null check covers a finish callback that arrives after reset has released
                // the views.
                if (regCodeBtn != null) {
                    regCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_normal);
                }
            }
        });
        helper.start();
        //更新界面
        regCodeBtn.setBackgroundResource(R.drawable.login_valid_btn_unable);
    }

    /**
     * Writes content into the code field, so codeEt must already be bound.
     */
    public void setSmsCode(String content) {
        codeEt.setText(content);
    }

    private void submitToRequest() {
        //独立执行注册操作，出错就直接返回信息给用户看
        final Map<String, String> params = new HashMap<>();
        // cityId is sent only when the stored last city has an id; getLastCity is called once for
        // the test and again for the value.
        if(LocationStorage.getInstance().getLastCity(activity).getId()!=null){
            params.put("cityId",LocationStorage.getInstance().getLastCity(activity).getId());
        }
        params.put("telephone",phone);
        // Only the MD5 hash of the password is sent, never the plain text.
        params.put("password", MD5Utils.md5(pwd));
        params.put("vnum",codeEt.getText().toString());
        HttpUtils.post("http://www.takeout.example/takeout/customerService/createAccount", params, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoginProgress();
                // A reply counts as success only when its text contains "Customer". Any other
                // reply is parsed as a MsgResult, and its result text is shown as a toast.
                LogUtils.i(RegisterValidFragment.class, "登录成功" + response.toString());
                //判断请求是否正确的唯一标示
                if (response.contains("Customer")) {
                    //直接放进去
                    UserMananger.writeUserInfo(activity, response);
                    // writeUserInfo stores the raw reply, and this log reads it back through
                    // getUserInfo.
                    LogUtils.i(RegisterValidFragment.class,UserMananger.getUserInfo(activity).toString());
                    ToastUtils.show(activity, "注册成功");
                    // helper is null if no code was requested in this fragment instance.
                    if(helper!=null)
                        helper.stop();//验证计时器停止
                    finishReg();
                } else {
                    //解析错误信息
                    MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                    //进行错误信息提示
                    ToastUtils.show(activity, msgResult.getResult());
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtils.i(RegisterValidFragment.class, "网络异常");
                // On network error this callback only logs and dismisses the dialog; nothing is
                // shown to the user.
                hideLoginProgress();
            }
        });
    }

    public void finishReg() {
        // Sets Consts.RESULT_REG_SUCCESS as the activity result before finishing, so the caller
        // receives it.
        activity.setResult(Consts.RESULT_REG_SUCCESS);
        activity.finish();
    }

    private void showLoginProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在提交注册信息....");
        // The dialog cannot be cancelled by the user; only hideLoginProgress removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideLoginProgress() {
        // Repeated calls do nothing, because the field is null after the first dismissal.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDetach() {
       // Stops the countdown so it no longer updates regCodeBtn once the fragment leaves its
       // activity.
       if(helper!=null)
           helper.stop();
        super.onDetach();
    }
}
