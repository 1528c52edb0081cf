/*
 * Base for screens with a back bar, built on FragmentActivity. onCreate builds a loading
 * ProgressDialog. After setting its content view, a subclass calls injectViews so that ButterKnife
 * fills actionBar and the back click is wired. onDestroy resets those bindings. showProgress and
 * hideProgress check isShowing, so a repeated call does nothing. onEventMainThread is an empty
 * PostedCityEvent hook, and this class never registers itself with an event bus.
 */
package com.galnorex.takeout.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.view.MyActionBar;

/**
 * 带返回栏，无语言分享的activity
 */
public class BaseAccountActivity extends FragmentActivity{
    private ProgressDialog progressDialog;
    @InjectView(R.id.act_actionbar)
    protected MyActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgressDialog();
    }

    /**
     * 初始化后退按钮
     */
    protected void initBackClick(final Activity activity){
        // actionBar stays null until ButterKnife has bound it, so a call made before injectViews
        // silently wires no listener.
        if (null != actionBar) {
            actionBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transition is requested right after finish so that the slide_out
                    // animation applies to this activity closing.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out);
                }
            });
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        // The isShowing check stops a second show from stacking on a dialog that is already
        // visible. The null check covers a call made before onCreate.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Binding must come before initBackClick, because initBackClick skips the listener while
     * actionBar is still null. Call this only after setContentView, since the lookup searches the
     * current view hierarchy.
     */
    protected void injectViews(){
        ButterKnife.inject(this);
        initBackClick(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs the generated reset, which nulls actionBar so the destroyed activity holds no
        // view.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(PostedCityEvent event){

    }
}
