/*
 * Runs the login screen's flows against the test backend and the Weibo sign-in class. It covers
 * phone and password login, Weibo login with its follow and repost calls, the retry limit of the
 * Weibo post-id query, registration with an SMS code, and a forgotten-password reset. Each test
 * starts on the person tab and opens the login screen. It triggers the on-screen checks with bad
 * input first, then the backend's refusals, and finally completes the flow. It then checks the
 * login state kept by UserMananger and what the person tab shows; queryIdCalls() counts post-id
 * queries in the Weibo API log.
 */
package com.galnorex.takeout.ui.login;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.server.TakeoutServer.Account;
import com.galnorex.takeout.ui.main.MainActivity;
import com.sina.weibo.sdk.WeiboStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTest {

    /** Job 46: the empty and bad-number messages, the backend's wrong-password message, then the person tab shows the user. */
    @Test
    public void logInWithPhoneAndPassword() {
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        // With both fields empty only the phone error shows; the ten-digit 1380013800 then fails
        // the format check even with a password filled.
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.error_phone_number_not_null), error(login, R.id.login_input_phone));
        type(login, R.id.login_input_phone, "1380013800");
        type(login, R.id.login_input_password, "123456");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.error_phone_number), error(login, R.id.login_input_phone));

        type(login, R.id.login_input_phone, "13800138000");
        type(login, R.id.login_input_password, "654321");
        click(login, R.id.login_btn);
        // A well-formed but wrong password is refused with a toast that is polled for, and the
        // user stays logged out.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(UserMananger.isLogin(login));

        type(login, R.id.login_input_password, "123456");
        click(login, R.id.login_btn);
        close(login, main);
        // The login screen finishes with result code 201, and the locally kept session equals the
        // one the backend holds for account 1001.
        assertEquals(201, shadowOf(login).getResultCode());
        assertEquals(login.getString(R.string.msg_login_success), toast());
        assertEquals(server.account("1001").sessionId, UserMananger.getUserSession(main));
        assertTrue(main.findViewById(R.id.person_has_login).isShown());
        assertEquals("小明", text(main, R.id.main_person_uername));
    }

    /** Job 47: cancelled without a Weibo account; signed in, the backend logs the Weibo account in, which follows and reposts. */
    @Test
    public void logInWithWeibo() {
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        // No Weibo user is signed in yet, so the Weibo login is cancelled with a toast and the
        // login screen stays open.
        click(login, R.id.login_by_weibo_layout);
        waitFor(() -> "取消微博登陆".equals(toast()));

        WeiboStandIn.signIn(3001234567L, "吃货小王", "http://img.takeout.example/u/3001.jpg");
        click(login, R.id.login_by_weibo_layout);
        close(login, main);
        // The account is looked up by the locally kept user id, since a Weibo login has no phone
        // to find it by.
        Account account = server.account(UserMananger.getUserId(main));
        assertEquals("3001234567", account.weiboAccount);
        assertEquals("吃货小王", text(main, R.id.main_person_uername));
        // The repost may be logged after the login screen has closed, so the log is polled; the
        // follow call is matched exactly, with an empty screen name, and exactly one post-id query
        // must have been made.
        waitFor(() -> WeiboStandIn.getApiCalls().stream().anyMatch(c -> c.startsWith("statuses/repost")));
        assertTrue(WeiboStandIn.getApiCalls().contains("friendships/create uid=5230011111&screen_name="));
        assertEquals(1, queryIdCalls());
    }

    /** Job 47: when the Weibo token stops working during the login, the failed post-id query is retried 3 times, then left. */
    @Test
    public void weiboQueryRetriesStop() {
        WeiboStandIn.signIn(3001234567L, "吃货小王", null);
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        click(login, R.id.login_by_weibo_layout);
        // Signing out only after users/show has been logged lets the login itself get through, so
        // the later post-id query is the call that fails.
        waitFor(() -> WeiboStandIn.getApiCalls().stream().anyMatch(c -> c.startsWith("users/show")));
        WeiboStandIn.signOut();
        close(login, main);
        // One first query plus three retries makes four; idling the main looper another second
        // then shows that no fifth query was scheduled.
        waitFor(() -> queryIdCalls() >= 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, queryIdCalls());
    }

    private static long queryIdCalls() {
        // Counts logged Weibo API calls whose text starts with statuses/queryid, the post-id query
        // both Weibo tests compare.
        return WeiboStandIn.getApiCalls().stream().filter(c -> c.startsWith("statuses/queryid")).count();
    }

    /** Job 48: Back leaves; phone and password-length messages, the code the backend sent, then logged in on the person tab. */
    @Test
    public void register() {
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        click(login, R.id.act_login_reg);
        RegisterActivity left = open(login, RegisterActivity.class);
        // Back finishes the first register screen, so a second one is opened from the login screen
        // for the real run.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        click(login, R.id.act_login_reg);
        RegisterActivity reg = open(login, RegisterActivity.class);
        // Nine digits fail the phone check, five characters fail the six-character minimum, and
        // abc123 passes on to the code step.
        type(reg, R.id.reg_input_phone, "139000011");
        click(reg, R.id.reg_btn);
        assertEquals(reg.getString(R.string.error_phone_number), error(reg, R.id.reg_input_phone));
        type(reg, R.id.reg_input_phone, "13900001111");
        type(reg, R.id.reg_input_password, "abc12");
        click(reg, R.id.reg_btn);
        assertEquals(reg.getString(R.string.error_pwd_least_6), error(reg, R.id.reg_input_password));
        type(reg, R.id.reg_input_password, "abc123");
        click(reg, R.id.reg_btn);

        // Submitting before any code was typed gives an error on the code field.
        click(reg, R.id.reg_code_submit);
        assertEquals("验证码不能为空", error(reg, R.id.valid_input_code));
        click(reg, R.id.valid_code_btn);
        waitFor(() -> server.lastSmsCode("13900001111") != null);
        // Prefixing x makes a code that differs from the one sent, so it is refused with a toast.
        type(reg, R.id.valid_input_code, "x" + server.lastSmsCode("13900001111"));
        click(reg, R.id.reg_code_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        type(reg, R.id.valid_input_code, server.lastSmsCode("13900001111"));
        click(reg, R.id.reg_code_submit);
        // Registration closes both the register and login screens; the new account, found by its
        // phone, is the one logged in, and the person tab shows its phone as the name.
        close(reg, login);
        close(login, main);

        Account account = server.accountByPhone("13900001111");
        assertNotNull(account);
        assertEquals(account.id, UserMananger.getUserId(main));
        assertTrue(main.findViewById(R.id.person_has_login).isShown());
        assertEquals("13900001111", text(main, R.id.main_person_uername));
    }

    /** Job 49: the code the phone got, checked by the backend; length and mismatch messages; then the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        MainActivity main = personTab();
        LoginActivity login = loginScreen(main);
        click(login, R.id.act_login_fogot_psw);
        ForgotPwdActivity forgot = open(login, ForgotPwdActivity.class);
        type(forgot, R.id.valid_phone_input, "13800138000");
        // A code of x is refused with a toast before any code has been requested.
        type(forgot, R.id.valid_input_code, "x");
        click(forgot, R.id.submit_valid_code_btn);
        assertEquals("验证码不正确", toast());
        click(forgot, R.id.valid_code_btn);
        // once the backend has answered that the code was sent, the typed code goes on to the reset
        waitFor(() -> {
            click(forgot, R.id.submit_valid_code_btn);
            return forgot.findViewById(R.id.reset_pwd_new) != null;
        });
        type(forgot, R.id.reset_pwd_new, "abc123");
        type(forgot, R.id.reset_pwd_new_2, "abc123");
        // The wrong code x got past the first step, so its refusal comes only here, at the reset
        // submit, as a toast.
        click(forgot, R.id.submit_reset_pwd_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // Back on the reset step returns to the code step within the same screen, where the
        // backend's real code is then entered.
        forgot.onBackPressed();
        waitFor(() -> forgot.findViewById(R.id.reset_pwd_new) == null);
        type(forgot, R.id.valid_input_code, server.lastSmsCode("13800138000"));
        click(forgot, R.id.submit_valid_code_btn);

        // Five characters fail the minimum length, then abc123 against abc124 fails the match;
        // only two equal passwords of at least six characters submit.
        type(forgot, R.id.reset_pwd_new, "abc12");
        type(forgot, R.id.reset_pwd_new_2, "abc12");
        click(forgot, R.id.submit_reset_pwd_btn);
        assertEquals(forgot.getString(R.string.error_pwd_least_6), error(forgot, R.id.reset_pwd_new));
        type(forgot, R.id.reset_pwd_new, "abc123");
        type(forgot, R.id.reset_pwd_new_2, "abc124");
        click(forgot, R.id.submit_reset_pwd_btn);
        assertEquals(forgot.getString(R.string.error_pwd_not_equal), error(forgot, R.id.reset_pwd_new_2));
        type(forgot, R.id.reset_pwd_new_2, "abc123");
        click(forgot, R.id.submit_reset_pwd_btn);
        close(forgot, login);
        assertEquals("密码重置成功，请重新登录", toast());

        // The reset closes back to login, and logging in with abc123 shows the same user, proving
        // the backend kept the new password.
        type(login, R.id.login_input_phone, "13800138000");
        type(login, R.id.login_input_password, "abc123");
        click(login, R.id.login_btn);
        close(login, main);
        assertEquals("小明", text(main, R.id.main_person_uername));
    }
}
