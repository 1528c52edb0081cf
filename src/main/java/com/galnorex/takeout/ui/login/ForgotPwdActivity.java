/*
 * Hosts the two-step forgot-password flow in one container: a phone verification fragment first,
 * then a reset fragment once verification reports success through OnForgotValidListener.
 * currentFragment records which step is showing. The action bar back button and the system back
 * key both read it: from the reset step they pop back to verification, and from verification they
 * close the activity.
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
 * 忘记密码
 */
public class ForgotPwdActivity extends BaseActivity implements ForgotPwdValidFragment.OnForgotValidListener {

    /**
     * Set in initFragment and reused later by onValidSuccess and the back handler.
     */
    FragmentManager fm;
    FragmentTransaction transaction;
    ForgotPwdValidFragment validFragment;
    ResetPwdFragment resetFragment;
    /**
     * Drives the back behaviour, so every transaction that changes the visible step must also
     * update it.
     */
    Fragment currentFragment;

    @InjectView(R.id.forgot_actionbar)
    MyActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // Views must be injected before initActionBar, which dereferences actionBar.
        injectViews();
        initActionBar();
        initFragment();
    }

    private void initActionBar() {
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the reset step, popping undoes the replace and shows verification again.
                // From verification the activity finishes instead, so the initial add, which is
                // also on the back stack, is never popped to leave an empty container.
                if (currentFragment instanceof ResetPwdFragment) {
                    fm.popBackStack();
                    currentFragment = validFragment;
                    actionBar.setTitle("安全验证");
                } else {
                    finish();
                }
            }
        });
    }

    private void initFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        validFragment = ForgotPwdValidFragment.getInstance();
        transaction.add(R.id.forgot_content, validFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = validFragment;
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the action bar's back view, so both keys follow the
        // same step-aware logic; MyActionBar must contain a view with id my_actionbar_back.
        actionBar.findViewById(R.id.my_actionbar_back).performClick();
    }

    @Override
    public void onValidSuccess(String phone, String validCode) {//验证成功
        // The phone number and typed code from the verification step are handed to the new reset
        // fragment when it is created.
        resetFragment = ResetPwdFragment.getInstance(phone, validCode);
        transaction = fm.beginTransaction();
        transaction.replace(R.id.forgot_content, resetFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = resetFragment;
        actionBar.setTitle("重置密码");
    }
}
