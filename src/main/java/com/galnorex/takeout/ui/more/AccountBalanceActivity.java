/*
 * Shows the logged-in user's account balance. onCreate closes the screen with a toast when no user
 * is logged in; otherwise requestAmount shows a spinner and asks for the balance by user id. A
 * reply without the text ErrorMessage is parsed from XML into AmountResult and shown as formatted
 * money. An error reply or a network failure shows a toast and an error view whose reload button
 * calls requestAmount again, so each retry takes the same path.
 */
package com.galnorex.takeout.ui.more;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.AmountResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.view.ProgressLayout;

/**
 * 我的账户
 */
public class AccountBalanceActivity extends BaseTitleActivity {

    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.account_rmb_money)
    TextView moneyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        // Views must be bound before requestAmount touches progressLayout and moneyTxt.
        injectViews();
        if (!UserMananger.isLogin(this)) {
            ToastUtils.show("请先登录");
            finish();
        } else {
            requestAmount();
        }
    }

    /**
     * 请求余额
     */
    private void requestAmount() {
        progressLayout.showProgress();
        AccountMgrRequest.getAccountBalance(UserMananger.getUserId(this), new Callback<String>() {

            @Override
            public void onSuccess(String response) {
                // The server can report failure inside a successful response, so the body is
                // searched for ErrorMessage instead of relying on onError alone.
                if (!response.contains("ErrorMessage")) {
                    // 显示内容
                    progressLayout.showContent();
                    AmountResult amountResult = XmlUtils.toBean(response, AmountResult.class);
                    // The amount is placed into the supplier_money format string, so its prefix or
                    // suffix comes from that resource.
                    moneyTxt.setText(ResUtils.getStringFormat(AccountBalanceActivity.this, R.string.supplier_money, amountResult.getAmount()));
                } else {
                    ToastUtils.showOtherError();
                    showError();
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.showNetError();
                showError();
            }
        });
    }


    /**
     * 显示错误界面
     */
    private void showError() {
        // Each reload click starts a fresh request, which shows the spinner again before the next
        // result.
        progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {

            @Override
            public void onReloadBtnClick() {
                requestAmount();
            }
        });
    }
}
