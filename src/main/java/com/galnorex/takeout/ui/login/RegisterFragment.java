/*
 * Runs the first registration screen: it reads a phone number and password, checks them locally,
 * and passes the pair to the host activity through OnRegistListener. The host is cast to that
 * listener in onAttach. submitRegMsg then calls it only when both checks pass.
 */
package com.galnorex.takeout.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;

public class RegisterFragment extends BaseFragment {

    OnRegistListener mListener;

    @InjectView(R.id.reg_input_phone)
    EditText phoneEdit;

    @InjectView(R.id.reg_input_password)
    EditText pwdEdit;

    @InjectView(R.id.reg_btn)
    Button   regBtn;

    public static RegisterFragment getInstance() {
        return new RegisterFragment();
    }

    //publics for callback interface
    public interface OnRegistListener {
        void onSubmitRegMsg(String phone, String pwd);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnRegistListener.
        mListener = (OnRegistListener) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.reg_btn)
    @Optional
    public void submitRegMsg() {
        // The checks stop at the first failure: a phone number rejected by
        // MatchUtils.isMobileNumber gets an error, and the password is never read.
        String phoneStr = phoneEdit.getText().toString();
        if (!MatchUtils.isMobileNumber(phoneStr))
            phoneEdit.setError(ResUtils.getString(activity, R.string.error_phone_number));
        else {
            String pwdStr = pwdEdit.getText().toString();
            // Length counts chars, so "abc12" (5) is rejected and "abc123" (6) passes.
            if(pwdStr.length()<6){
                pwdEdit.setError(ResUtils.getString(activity, R.string.error_pwd_least_6));
            }else {
                LogUtils.i(RegisterValidFragment.class,"注册的账号："+phoneStr);
                //可以注册了
                if (mListener != null) {
                    mListener.onSubmitRegMsg(phoneStr,pwdStr);
                }
            }
        }
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fg_reg_1;
    }
}
