/*
 * Lets the user rename their account. onCreate fills the field with the stored user name when the
 * user is logged in. onModifyClick trims and checks the input, then sends the new name with the
 * user id and session to the account service. On a success reply it writes the name and any new
 * session id into the saved user info and finishes with a rename result code; any other reply is
 * only reported in a toast.
 */
package com.galnorex.takeout.ui.accounts;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AccountMgrRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.view.ClearEditText;

public class ModifyUserNameActivity extends BaseTitleActivity {

    @InjectView(R.id.modify_username_et) ClearEditText newUserNameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_modify_username);
        injectViews();

        if (UserMananger.isLogin(this)) {
            newUserNameEt.setText(UserMananger.getUserInfo(this).getUsername());
        }
    }

    @OnClick(R.id.modify_username_confirm_btn)
    public void onModifyClick() {
        // The input is trimmed before the check, so a name made only of spaces counts as empty.
        // The same trimmed text is what gets sent.
        if (TextUtils.isEmpty(newUserNameEt.getText().toString().trim())) {
            newUserNameEt.setError("新用户名不能为空");
        } else {
            // Declared final so the callback below can copy it into the saved user info once the
            // server accepts it.
            final String username = newUserNameEt.getText().toString().trim();
            showProgress();
            AccountMgrRequest.modifyUserName(UserMananger.getUserId(this),
                    username,
                    UserMananger.getUserSession(this),
                    new Callback<MsgResult>() {
                @Override
                public void onSuccess(MsgResult response) {
                    hideProgress();
                    if (response != null) {
                        // Local user info changes only on a "success" message. On any other
                        // message the stored name stays as it was, while the toast still shows the
                        // server's result text.
                        if (response.getMessage().equals("success")) {
                            UserInfo userInfo = UserMananger.getUserInfo(ModifyUserNameActivity.this);
                            userInfo.setUsername(username);
                            //如果返回sessionId为空，则不改变原有的sessionId
                            if (response.getSessionId() != null) {
                                userInfo.setSessionId(response.getSessionId());
                            }
                            UserMananger.saveUserInfo(ModifyUserNameActivity.this, userInfo);
                            setResult(Consts.RESULT_ACCOUNT_MODIFY_NAME);
                            finish();
                        }
                        ToastUtils.show(response.getResult());
                    } else {
                        ToastUtils.showOtherError();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgress();
                    ToastUtils.showNetError();
                }
            });
        }
    }
}
