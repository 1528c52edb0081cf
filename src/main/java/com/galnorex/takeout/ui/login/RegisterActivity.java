/*
 * Hosts registration as two steps in one container: a form fragment, then an identity verification
 * fragment. The form reports through OnRegistListener, and the verification fragment is built from
 * the submitted phone and password. currentFragment records the step. The action bar back button
 * and the system back key both pop from verification back to the form, resetting the title, and
 * close the activity when the form is showing.
 */
package com.galnorex.takeout.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.view.MyActionBar;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseActivity implements RegisterFragment
        .OnRegistListener {

    private static final String TAG_REG_VALID = "reg_valid_fragment";

    @InjectView(R.id.register_actionbar)
    MyActionBar actionBar;
    FragmentManager fm;
    FragmentTransaction transaction;

    RegisterFragment registerFragment;
    RegisterValidFragment registerValidFragment;

    Fragment currentFragment;

    /**
     * Copies of the last submitted form values, set in onSubmitRegMsg.
     */
    private String phoneStr = "";
    private String pwdStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        injectViews();
        initActionBar();
        initFragment();
    }

    private void initFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        registerFragment = RegisterFragment.getInstance();
        transaction.add(R.id.register_content, RegisterFragment.getInstance());
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = registerFragment;
    }

    private void initActionBar() {
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment instanceof RegisterValidFragment) {//验证身份
                    fm.popBackStack();
                    currentFragment = registerFragment;
                    actionBar.setTitle("注册");
                } else {//注册
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The form step finishes rather than popping, because the initial add is on the back stack
        // and popping it would leave the container empty.
        if (currentFragment instanceof RegisterFragment) {
            finish();
        } else {
            fm.popBackStack();
            currentFragment = registerFragment;
            actionBar.setTitle("注册");
        }
    }

    @Override
    public void onSubmitRegMsg(String phone, String pwd) {
        this.phoneStr = phone;
        this.pwdStr = pwd;
        // Each submit builds a new verification fragment from the latest phone and password;
        // replace plus addToBackStack lets popBackStack bring the form back.
        registerValidFragment = RegisterValidFragment.getInstance(phone, pwd);
        transaction = fm.beginTransaction();
        transaction.replace(R.id.register_content, registerValidFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = registerValidFragment;
        actionBar.setTitle("验证身份");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
