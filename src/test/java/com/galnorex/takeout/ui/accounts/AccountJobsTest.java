/*
 * Drives the account-settings screens end to end against the test backend. Each test logs in, or
 * signs in through Weibo, and opens the account screen from the person tab. It then submits the
 * edit screens for user name, bound phone and password, binds Weibo or logs out. Afterwards it
 * checks three things: the field error or toast shown, the record the backend keeps for the
 * account, and the text the account and person screens show. The two private helpers chain the
 * screen openings so each test reaches the same screens the same way.
 */
package com.galnorex.takeout.ui.accounts;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.server.TakeoutServer.Account;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.main.MainActivity;
import com.sina.weibo.sdk.WeiboStandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountJobsTest extends AppTest {
    /**
     * The stored password value the backend should hold after the new password abc123 is
     * submitted; both password tests compare the account's password field to it rather than to the
     * typed text.
     */
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";

    /**
     * Opens the account screen through the person tab's settings entry; the returned screen is the
     * one started from the main screen passed in, so that screen must be the one clicked.
     */
    private AccountMgrActivity accountScreen(MainActivity main) {
        click(main, R.id.fg_main_person_setting);
        return open(main, AccountMgrActivity.class);
    }

    /**
     * The same entry answers with a toast instead while no phone is bound, so the Weibo test calls
     * this helper only after binding one.
     */
    private ModifyPwdActivity passwordScreen(AccountMgrActivity mgr) {
        click(mgr, R.id.account_modify_pwd);
        return open(mgr, ModifyPwdActivity.class);
    }

    /** Job 50: the empty-name message; the new name on the backend, the account screen and the person tab. */
    @Test
    public void changeUsername() {
        MainActivity main = loggedIn();
        AccountMgrActivity mgr = accountScreen(main);
        // Account 1001 is the one these logged-in tests read back from the backend, and its name
        // starts out as shown here.
        assertEquals("小明", text(mgr, R.id.account_username));
        click(mgr, R.id.account_username_layout);
        ModifyUserNameActivity modify = open(mgr, ModifyUserNameActivity.class);
        // An empty name is refused with an error on the name field and the edit screen stays open,
        // so the same screen takes the second try.
        type(modify, R.id.modify_username_et, "");
        click(modify, R.id.modify_username_confirm_btn);
        assertEquals("新用户名不能为空", error(modify, R.id.modify_username_et));
        type(modify, R.id.modify_username_et, "大明");
        click(modify, R.id.modify_username_confirm_btn);
        // Only after the edit screen has closed back to the account screen are the toast and the
        // three copies of the name checked, which also shows the person tab on main was refreshed.
        close(modify, mgr);
        assertEquals("用户名修改成功", toast());
        assertEquals("大明", server.account("1001").username);
        assertEquals("大明", text(mgr, R.id.account_username));
        assertEquals("大明", text(main, R.id.main_person_uername));
    }

    /** Job 51: the old phone first, its messages, the code the backend sent; the account screen shows the new phone. */
    @Test
    public void changeBoundPhone() {
        MainActivity main = loggedIn();
        AccountMgrActivity mgr = accountScreen(main);
        // The bound phone is shown masked as first three digits, five stars, last three:
        // 13800138000 becomes 138*****000, and later 13700001111 becomes 137*****111.
        assertEquals("138*****000", text(mgr, R.id.account_bind_phone));
        click(mgr, R.id.account_bind_phone_layout);
        BindPhoneActivity bind = open(mgr, BindPhoneActivity.class);
        // The old phone must match the bound one: an empty field gives a field error, 13800138001
        // only a toast, and 13800138000 lets the flow go on to the new phone.
        click(bind, R.id.bindphone_confirm_btn);
        assertEquals("号码不能为空", error(bind, R.id.bindphone_original_phone));
        type(bind, R.id.bindphone_original_phone, "13800138001");
        click(bind, R.id.bindphone_confirm_btn);
        assertEquals("输入的原手机号码不正确,请重新输入", toast());
        type(bind, R.id.bindphone_original_phone, "13800138000");
        click(bind, R.id.bindphone_confirm_btn);

        // Ten digits fail the new phone's format check when the code button is tapped; the
        // eleven-digit number that follows passes.
        type(bind, R.id.bindphone_new_phone, "1370000111");
        click(bind, R.id.valid_code_btn);
        assertEquals("手机号码格式不正确", error(bind, R.id.bindphone_new_phone));
        type(bind, R.id.bindphone_new_phone, "13700001111");
        click(bind, R.id.valid_code_btn);
        // The code is read back from the backend once it exists, so the test never depends on the
        // code's value.
        waitFor(() -> server.lastSmsCode("13700001111") != null);
        click(bind, R.id.bindphone_confirm_btn);
        // Submitting while the code field is still empty gives its own field error even though a
        // code was sent.
        assertEquals("请输入验证码", error(bind, R.id.valid_input_code));
        type(bind, R.id.valid_input_code, server.lastSmsCode("13700001111"));
        click(bind, R.id.bindphone_confirm_btn);
        close(bind, mgr);
        assertEquals("手机号绑定成功", toast());
        assertEquals("13700001111", server.account("1001").phone);
        assertEquals("137*****111", text(mgr, R.id.account_bind_phone));
    }

    /** Job 52: the old-password and mismatch messages, the backend's wrong-old-password message, then the new password. */
    @Test
    public void changePassword() {
        MainActivity main = loggedIn();
        AccountMgrActivity mgr = accountScreen(main);
        ModifyPwdActivity pwd = passwordScreen(mgr);
        click(pwd, R.id.submit_modify_pwd_btn);
        assertEquals("旧密码不能为空", error(pwd, R.id.modify_pwd_old));
        type(pwd, R.id.modify_pwd_old, "654321");
        type(pwd, R.id.modify_pwd_new, "abc123");
        type(pwd, R.id.modify_pwd_new_2, "abc12");
        click(pwd, R.id.submit_modify_pwd_btn);
        assertEquals("两次输入的密码不一致", error(pwd, R.id.modify_pwd_new_2));
        type(pwd, R.id.modify_pwd_new_2, "abc123");
        click(pwd, R.id.submit_modify_pwd_btn);
        waitFor(() -> "原密码错误".equals(toast()));
        type(pwd, R.id.modify_pwd_old, "123456");
        click(pwd, R.id.submit_modify_pwd_btn);
        close(pwd, mgr);
        assertEquals("密码修改成功", toast());
        assertEquals(MD5_ABC123, server.account("1001").password);
    }

    /** Jobs 51-52, Weibo account with neither phone nor password: a phone first, bound without the old-phone step, then a password set. */
    @Test
    public void weiboUserBindsPhoneThenSetsPassword() {
        // Signing a Weibo user in before the login screen opens lets the Weibo entry log straight
        // in; the backend record read later as 1002 has neither phone nor password.
        WeiboStandIn.signIn(2001234567L, "微博吃货", null);
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        click(login, R.id.login_by_weibo_layout);
        close(login, main);
        AccountMgrActivity mgr = accountScreen(main);
        // With no phone bound, the title reads differently and the password entry only toasts
        // instead of opening the password screen.
        assertEquals("未绑定手机号", text(mgr, R.id.account_bind_phone_title));
        click(mgr, R.id.account_modify_pwd);
        assertEquals("请先绑定手机", toast());

        click(mgr, R.id.account_bind_phone_layout);
        BindPhoneActivity bind = open(mgr, BindPhoneActivity.class);
        // No old-phone field is filled: for an account without a phone, the bind screen takes the
        // new phone and its code directly.
        type(bind, R.id.bindphone_new_phone, "13700002222");
        click(bind, R.id.valid_code_btn);
        waitFor(() -> server.lastSmsCode("13700002222") != null);
        type(bind, R.id.valid_input_code, server.lastSmsCode("13700002222"));
        click(bind, R.id.bindphone_confirm_btn);
        close(bind, mgr);
        assertEquals("13700002222", server.account("1002").phone);
        assertEquals("绑定手机号", text(mgr, R.id.account_bind_phone_title));

        ModifyPwdActivity pwd = passwordScreen(mgr);
        // The old-password row is hidden for an account that has no password yet, so only the two
        // new fields are filled.
        assertFalse(pwd.findViewById(R.id.modify_pwd_old_layout).isShown());
        type(pwd, R.id.modify_pwd_new, "abc123");
        type(pwd, R.id.modify_pwd_new_2, "abc123");
        click(pwd, R.id.submit_modify_pwd_btn);
        close(pwd, mgr);
        assertEquals(MD5_ABC123, server.account("1002").password);
    }

    /** Job 53: cancelled without a Weibo account; then bound on the backend, and the account screen shows its name. */
    @Test
    public void bindWeibo() {
        MainActivity main = loggedIn();
        AccountMgrActivity mgr = accountScreen(main);
        assertEquals("未绑定微博", text(mgr, R.id.account_bind_weibo_title));
        click(mgr, R.id.account_bind_weibo);
        // With no Weibo user signed in, the Weibo step is cancelled and only a toast appears.
        waitFor(() -> "取消微博登陆".equals(toast()));

        WeiboStandIn.signIn(3003333333L, "小明爱吃", "http://img.takeout.example/u/3003.jpg");
        click(mgr, R.id.account_bind_weibo);
        waitFor(() -> "微博绑定成功".equals(toast()));
        Account account = server.account("1001");
        assertEquals("3003333333", account.weiboAccount);
        assertEquals("小明爱吃", account.weiboName);
        assertEquals("已绑定微博", text(mgr, R.id.account_bind_weibo_title));
        assertEquals("小明爱吃", text(mgr, R.id.account_bind_weibo_txt));

        // Finishing and reopening the account screen shows that the bound Weibo name carries into
        // a fresh screen, not only the one that did the binding.
        mgr.finish();
        assertEquals("小明爱吃", text(accountScreen(main), R.id.account_bind_weibo_txt));
    }

    /** Job 54: logged out, the person tab shows the logged-out view and asks to log in for the settings. */
    @Test
    public void logOut() {
        MainActivity main = loggedIn();
        AccountMgrActivity mgr = accountScreen(main);
        // Logging out closes the account screen back to main; afterwards the settings entry no
        // longer opens anything and only toasts.
        click(mgr, R.id.account_logout);
        close(mgr, main);
        assertFalse(UserMananger.isLogin(main));
        assertTrue(main.findViewById(R.id.person_no_login).isShown());
        assertFalse(main.findViewById(R.id.person_has_login).isShown());
        click(main, R.id.fg_main_person_setting);
        assertEquals("请先登录!", toast());
    }
}
