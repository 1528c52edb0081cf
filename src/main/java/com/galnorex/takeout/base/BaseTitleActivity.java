/*
 * Base for titled screens with a back bar, built on BaseAnalyticsActivity. onCreate prepares a
 * ProgressDialog that touches outside the dialog cannot dismiss. After setting its content, a
 * subclass calls injectViews to bind actionBar and wire the back click. showProgress, with or
 * without a message, and hideProgress check isShowing, so repeated calls are harmless. onDestroy
 * resets the ButterKnife bindings, and onEventMainThread is an empty hook for subclasses.
 */
package com.galnorex.takeout.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.view.MyActionBar;

/**
 * 带返回栏的activity
 */
public class BaseTitleActivity extends BaseAnalyticsActivity{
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
        // actionBar is null until injectViews binds it, so an earlier call attaches no listener.
        if (null != actionBar) {
            actionBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // Only hideProgress or the back key close the dialog, because the dialog is still
        // cancelable by default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载中...");
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgress(String message) {
        if (null != progressDialog && !progressDialog.isShowing()) {
            // The message changes only when the dialog is hidden, and it stays for later
            // no-argument calls. For example, showProgress("A"), then hideProgress, then
            // showProgress() shows "A" again, not the default text.
            progressDialog.setMessage(message);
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
     * Binding has to come first, or initBackClick finds a null actionBar and skips the listener.
     */
    protected void injectViews(){
        ButterKnife.inject(this);
        initBackClick(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The generated reset nulls actionBar after destruction.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(PostedCityEvent event){

    }
}
