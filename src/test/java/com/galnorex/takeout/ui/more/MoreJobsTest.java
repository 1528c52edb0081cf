/*
 * Drives the screens under More, reached from Main's person tab: feedback, update checks, cache
 * clearing, the About and web pages, and the supplier application form. Tests start screens with
 * AppTest's helpers (click, next, launch, type, toast, waitFor) and check both what the UI shows
 * and what the backend object `server` recorded. server.failOn makes requests to one path fail
 * until failOn(null) lifts it, so a test that wants a later success must lift it first. The join
 * tests share the static FIELDS table with fill, so every form array is read by index in that
 * table's order.
 */
package com.galnorex.takeout.ui.more;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.volley.Cache;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.ui.main.MainActivity;

import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Holds no state of its own; `server` and the helpers come from AppTest, and FIELDS is a constant
 * table.
 */
public class MoreJobsTest extends AppTest {

    /** Main (its city located: 福州, id 1) → person tab → More. */
    private MoreActivity more() {
        // personTab comes from AppTest and leaves the city located, which is why the feedback and
        // join forms later carry cityId 1.
        MainActivity main = personTab();
        click(main, R.id.main_person_more);
        // next takes the activity that Main started on that click, as a MoreActivity, so the click
        // has to come first.
        return next(main, MoreActivity.class);
    }

    /** Job 57: the two empty-field messages, a network failure keeps the form, then the backend keeps it. */
    @Test
    public void sendFeedback() {
        MoreActivity more = more();
        click(more, R.id.more_feedback);
        final FeedbackActivity feedback = next(more, FeedbackActivity.class);
        // Both fields are empty here, and the contact is checked first, so the content message can
        // only show once the contact has been typed.
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入您的联系方式", toast());
        type(feedback, R.id.feedback_contact_type, "qq 12345");
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入您的意见", toast());
        type(feedback, R.id.feedback_content, "送餐很快");
        // With feedBack failing, the submit only toasts a network error and the screen stays, so
        // the same typed form is sent again after failOn(null).
        server.failOn("supplierService/feedBack");
        click(feedback, R.id.feedback_submit);
        waitFor(() -> "提交失败,请检查网络是否正常".equals(toast()));
        server.failOn(null);
        click(feedback, R.id.feedback_submit);
        // The screen finishing is what shows that the backend accepted the form; the success toast
        // is read only after that.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, String> sent = server.feedback().get(0);
        // Joining the four fields into one string checks them all at once: type F, the typed
        // contact and text, and cityId 1 from the located city.
        assertEquals("F|qq 12345|送餐很快|1", sent.get("type") + "|" + sent.get("contact") + "|" + sent.get("desc")
                + "|" + sent.get("cityId"));
    }

    /** Job 60: Main checks by itself, More by hand; the Umeng stand-in finds no update. */
    @Test
    public void checkForUpdates() {
        // The recorded checks are read through a static accessor, so they are cleared here and
        // only this test's checks are counted.
        UmengUpdateAgent.getStandInChecks().clear();
        MoreActivity more = more();
        // One automatic check, named update, has been recorded by the time More is open; opening
        // More by itself adds none.
        assertEquals("[update]", UmengUpdateAgent.getStandInChecks().toString());
        click(more, R.id.more_version_update);
        // The check by hand appends forceUpdate after it, and comparing toString also checks the
        // order of the two.
        assertEquals("[update, forceUpdate]", UmengUpdateAgent.getStandInChecks().toString());
        waitFor(() -> "当前为最新版本".equals(toast()));
        // getLatestDialog is not null here, or this line would throw, so a dialog was shown during
        // the check; it must be closed once the result toast is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 61: Volley's disk cache is emptied. */
    @Test
    public void clearCache() {
        MoreActivity more = more();
        // The entry is put straight into the request queue's cache, which gives the disk cache
        // exactly one file; data and headers are set so that it can be written.
        Cache.Entry entry = new Cache.Entry();
        entry.data = "<x/>".getBytes();
        entry.responseHeaders = Collections.emptyMap();
        TakeOutVolley.getRequestQueue().getCache().put("http://www.takeout.example/takeout/cityService", entry);
        // Volley keeps its disk cache in the volley folder under the app's cache dir, so the same
        // folder is counted before and after the click: 1 file, then 0.
        File dir = new File(more.getCacheDir(), "volley");
        assertEquals(1, dir.list().length);
        click(more, R.id.more_clear_cache);
        assertEquals("清理完成", toast());
        assertEquals(0, dir.list().length);
    }

    /** Job 62: About, then the cooperation and user-agreement pages, each with its title and address. */
    @Test
    public void aboutAndWebPages() {
        MoreActivity more = more();
        click(more, R.id.more_about);
        AboutActivity about = next(more, AboutActivity.class);
        assertNotNull(withText(root(about), about.getString(R.string.app_name)));
        // The three arrays run in parallel: row i opens a page whose title is titles[i] and whose
        // address ends with pages[i].
        int[] rows = {R.id.more_cooperation, R.id.more_license};
        String[] titles = {"招商合作", "用户协议"};
        String[] pages = {"iosCooperate", "iosAgreement"};
        for (int i = 0; i < rows.length; i++) {
            // Each turn clicks the row on More itself, and next takes the web screen that this
            // click started.
            click(more, rows[i]);
            MoreWebActivity web = next(more, MoreWebActivity.class);
            assertEquals(titles[i], text(web, R.id.my_actionbar_title));
            assertEquals("http://www.takeout.example/qa/takeout/newwechat/" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
        }
    }

    /** Job 63: a landline is a valid phone; the backend keeps the application; the dialog's OK closes the screen. */
    @Test
    public void applyAsSupplier() {
        MoreActivity more = more();
        click(more, R.id.more_supplier_join);
        final SupplierJoinActivity join = next(more, SupplierJoinActivity.class);
        // fill types the seven values in FIELDS order: user name, password, confirmation, contact
        // name, phone, shop name, address.
        fill(join, "shop01", "abc123", "abc123", "王五", "0591-87654321", "王记面馆", "鼓楼区杨桥路1号");
        click(join, R.id.supplier_join_submit_btn);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // answer taps OK on the dialog with this message, and that tap is what finishes the form.
        answer("您的入驻申请已提交，我们会尽快与您联系", DialogInterface.BUTTON_POSITIVE);
        assertTrue(join.isFinishing());
        Map<String, String> sent = server.applications().get(0);
        assertEquals("1|shop01|abc123|0591-87654321|王记面馆|鼓楼区杨桥路1号|王五", sent.get("cityId") + "|"
                + sent.get("username") + "|" + sent.get("password") + "|" + sent.get("telephone") + "|"
                + sent.get("sname") + "|" + sent.get("address") + "|" + sent.get("cname"));
    }

    /** Job 63: a user name already taken is refused with the backend's reason; the form stays to be changed. */
    @Test
    public void supplierJoinNameTaken() {
        String[] form = {"shop01", "abc123", "abc123", "王五", "13900001111", "王记面馆", "杨桥路1号"};
        // Launched with no intent, straight into the form, without going through Main or More.
        SupplierJoinActivity first = launch(SupplierJoinActivity.class, null);
        fill(first, form);
        click(first, R.id.supplier_join_submit_btn);
        // The first application is accepted; the same user name sent again gets the backend's
        // refusal in the same kind of dialog.
        answerReply("您的入驻申请已提交，我们会尽快与您联系");
        SupplierJoinActivity again = launch(SupplierJoinActivity.class, null);
        fill(again, form);
        click(again, R.id.supplier_join_submit_btn);
        answerReply("该用户名已被使用");
        assertFalse(again.isFinishing());
        // Only the accepted application is stored; the refused one is not.
        assertEquals(1, server.applications().size());
    }

    /** Waits for the dialog showing the backend's reply and taps its button. */
    private static void answerReply(String reply) {
        // Both conditions are needed: after the first reply the old dialog is still the latest, so
        // waiting only for non-null would pass at once on the second call, before the new reply
        // shows.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && reply.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        answer(reply, DialogInterface.BUTTON_POSITIVE);
    }

    /** Job 63's rules: each field's message, on that field (a mobile number passes too); nothing is sent. */
    @Test
    public void supplierJoinFieldMessages() {
        // One activity serves every case; fill clears each field's error before it retypes, so a
        // message left over from an earlier case can't be read as this case's message.
        SupplierJoinActivity join = launch(SupplierJoinActivity.class, null);
        String[] valid = {"shop01", "abc123", "abc123", "王五", "13900001111", "王记面馆", "杨桥路1号"};
        // Each case is {field index, value, expected message}; for example {"2", "abc124"} keeps
        // the password abc123 and changes only the confirmation, so the two differ.
        String[][] cases = {{"0", "", "用户名不为空"}, {"0", "张三", "用户名只能由字母或数字组成"},
                {"1", "", "密码不为空"}, {"1", "abc", "密码长度不少于6位,由数字和字母组成"},
                {"2", "", "确认密码不为空"}, {"2", "abc", "密码长度不少于6位,由数字和字母组成"},
                {"2", "abc124", "两次输入的密码不一致"}, {"3", "", "姓名不能为空"}, {"3", "Tom", "姓名必须为中文"},
                {"4", "", "联系电话不能为空"}, {"4", "12ab", "电话格式不正确"}, {"5", "", "店铺名称不能为空"},
                {"6", "", "店铺地址不能为空"}};
        for (String[] c : cases) {
            // A fresh copy of the valid form each turn, so only the one field of this case is
            // wrong.
            String[] values = valid.clone();
            int field = Integer.parseInt(c[0]);
            values[field] = c[1];
            fill(join, values);
            click(join, R.id.supplier_join_submit_btn);
            // The message must sit on the very field this case changed, found through FIELDS by
            // the same index.
            assertEquals(c[2], error(join, FIELDS[field]));
        }
        // Not one of the invalid forms reached the backend.
        assertTrue(server.applications().isEmpty());
    }

    /**
     * The form's field order; the index in every form array, and in the cases above, refers to
     * this table.
     */
    private static final int[] FIELDS = {R.id.supplier_join_username, R.id.supplier_join_pwd,
            R.id.supplier_join_pwd_2, R.id.supplier_join_contact_name, R.id.supplier_join_phone,
            R.id.supplier_join_shopname, R.id.supplier_join_address};

    /**
     * Needs at least seven values; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(SupplierJoinActivity join, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) join.findViewById(FIELDS[i])).setError(null);
            type(join, FIELDS[i], values[i]);
        }
    }
}
