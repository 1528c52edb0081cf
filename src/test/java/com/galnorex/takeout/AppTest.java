package com.galnorex.takeout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.LocationClient;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.CityInfo;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.server.TakeoutServer;
import com.galnorex.takeout.ui.address.CreateAddressActivity;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.sina.weibo.sdk.WeiboStandIn;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in backend behind the proxy, the stand-in SDKs reset, and helpers that drive the
 * real screens and wait for the backend's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** 福州, a seeded open city. */
    public static final double LAT = 26.0745, LNG = 119.2965;

    protected TakeoutServer server;

    private final Map<Activity, IntentForResult> opened = new HashMap<Activity, IntentForResult>();

    @Before
    public void setUpStandIns() {
        // The reset means data changed by an earlier test does not carry into this one.
        server = TakeoutServer.startAndProxy();
        server.reset();
        // Every test starts located in 福州. Tests that need another place or no fix change it.
        LocationClient.setStandInPosition(LAT, LNG);
        WeiboStandIn.reset();
        // WeChat counts as not installed unless a test turns it on.
        WXAPIFactory.setStandInInstalled(false);
        WXAPIFactory.clearStandInRequests();
        MobclickAgent.clearStandInCalls();
    }

    /**
     * The app of this test ends: its request queue stops, its database closes, its screens leave the (process-wide)
     * event bus, the phone leaves touch mode.
     */
    @After
    public void endApp() throws Exception {
        TakeOutVolley.getRequestQueue().stop();
        TakeoutApplication.getDaoSession().getDatabase().close();
        // EventBus keeps its default bus in a static field. Setting that field to null makes the
        // next getDefault() build a new bus, so screens from this test get no events from the next
        // one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /**
     * Runs the main looper, its clock 20 ms further each round, until the condition holds, giving Volley's threads
     * time to answer and delayed answers (the Weibo stand-in's) time to arrive.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 s of wall-clock time. It is separate from the looper clock, which moves
        // 20 ms per round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moving the looper clock forward lets delayed posts run, not just posts that are
            // already due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // This real sleep gives background threads such as Volley's time to deliver.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the activity that the given one started last (once it has started one), as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = takeStarted(from).intent;
        // Compares class names only; extras and flags are not checked.
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return launch(expected, intent);
    }

    /** Builds the activity that `from` started last as the system does (the intent a copy), remembering its request code. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) {
        IntentForResult started = takeStarted(from);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T activity = launch(cls, parcelled(started.intent));
        // A request code of 0 or more marks startActivityForResult. Only then does the child see a
        // calling activity, as on a device.
        if (started.requestCode >= 0) shadowOf(activity).setCallingActivity(from.getComponentName());
        // Kept so close can send the child's result back with the original request.
        opened.put(activity, started);
        return activity;
    }

    /** `child`, built by open, finishes: as the system does, its result reaches `parent` if it was started for one. */
    protected void close(Activity child, Activity parent) {
        waitFor(child::isFinishing);
        // The child must have been built by open; otherwise nothing is recorded and this lookup
        // gives null.
        IntentForResult started = opened.get(child);
        if (started.requestCode >= 0) {
            Intent result = shadowOf(child).getResultIntent();
            // The result is sent through a parcel too, so the parent gets copies, as from the
            // system.
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), result == null ? null : parcelled(result));
        }
        // One extra looper round lets the parent's onActivityResult work run before the caller
        // goes on.
        waitFor(() -> true);
    }

    /** Waits for `from` to start an activity and takes that start off Robolectric's two lists (plain and for-result). */
    private static IntentForResult takeStarted(Activity from) {
        // Robolectric records each start in both lists, and a plain start has a negative request
        // code. Taking from both keeps the lists in step for the next call.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The intent as the system hands it over: written to a parcel and read back, so its extras are copies. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise reading would begin at the end of what
        // was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The city the app has stored as the last one, null before its first location. */
    public static CityInfo lastCity() {
        return LocationStorage.getInstance().getLastCity(RuntimeEnvironment.getApplication());
    }

    /** Waits until the application's location run has stored the located city, as it has when the splash ends. */
    public static void waitForLocatedCity() {
        waitFor(() -> lastCity() != null);
    }

    /** Main as the splash opens it: once the located city is stored. */
    public static MainActivity openMain() {
        // Waiting first copies the splash, which opens Main only after the city is stored.
        waitForLocatedCity();
        return launch(MainActivity.class, new Intent());
    }

    /** Main (as the splash opens it) on its person tab. */
    public static MainActivity personTab() {
        MainActivity main = openMain();
        click(main, R.id.main_bottom_index_person_btn);
        return main;
    }

    /** The login screen as the person tab's login button opens it. */
    protected LoginActivity loginScreen(MainActivity main) {
        click(main, R.id.main_person_login_btn);
        return open(main, LoginActivity.class);
    }

    /** Types the phone and the seeded password 123456 into the login screen and taps login. */
    public static void logIn(LoginActivity login, String phone) {
        type(login, R.id.login_input_phone, phone);
        // The seeded accounts share this password.
        type(login, R.id.login_input_password, "123456");
        click(login, R.id.login_btn);
    }

    /** Logs account 1001 (13800138000 / 123456) in on the login screen `from` has opened; then back on `from`. */
    protected void logInFrom(Activity from) {
        LoginActivity login = open(from, LoginActivity.class);
        logIn(login, "13800138000");
        close(login, from);
    }

    /** Main on its person tab, account 1001 logged in through its login button. */
    protected MainActivity loggedIn() {
        MainActivity main = personTab();
        click(main, R.id.main_person_login_btn);
        logInFrom(main);
        return main;
    }

    /** Fills the phone and address of the address screen and taps save. */
    public static CreateAddressActivity saveAddress(CreateAddressActivity create, String phone, String address) {
        type(create, R.id.create_address_phone_et, phone);
        type(create, R.id.create_address_name_et, address);
        click(create, R.id.address_actionbar_save);
        return create;
    }

    /** Fills and saves the new-address screen that `from` opened; then back on `from`. */
    protected void newAddress(Activity from, String phone, String address) {
        close(saveAddress(open(from, CreateAddressActivity.class), phone, address), from);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work that the click handler posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly with no key events and no looper idle.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView `id` in `parent` (a list row, a dialog). */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The error a form field shows, null if none. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The count of a list's own rows, its header and footer rows left out. */
    public static int dataRows(ListView list) {
        // The list must have a header or footer; only then is its adapter a HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The shown views of a tree whose text equals the given one. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches any part of the text, ignoring case. The loop then keeps only
        // an exact, shown match, which leaves out views on pager pages that are off screen.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** Waits for the error view ("重新加载") in `root`, lets the backend answer again and taps the button. */
    protected void reloadAfterError(View root) {
        waitFor(() -> withText(root, "重新加载") != null);
        // Clears the failure set for the backend so the reload gets a normal answer.
        server.failOn(null);
        withText(root, "重新加载").performClick();
    }

    /** Answers the latest dialog, which must ask the question, with its button (DialogInterface.BUTTON_...). */
    public static void answer(String question, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Idling lets the dialog's button handler finish its posted work.
        ShadowLooper.idleMainLooper();
    }

    /** Answers yes to the latest dialog, which must ask the question, and gives the number that `a` then dials. */
    public static String dial(Activity a, String question) {
        answer(question, DialogInterface.BUTTON_POSITIVE);
        // The dial is the next activity start recorded for `a`.
        Intent call = takeStarted(a).intent;
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }

    /** A phone used by touch, as the user who reaches these screens does (lists then scroll to a selection as on a phone). */
    public static void useByTouch() {
        // endApp turns touch mode off again after each test.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** One touch event (MotionEvent.ACTION_...) on the view at (x, y), now. */
    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger on the view: DOWN at (x, y), ten MOVEs 10 ms apart by dy in all, UP there (the looper is left to the caller). */
    public static void drag(View view, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Events are 10 ms apart and y moves evenly. For example, dy 100 from y 10 gives 20,
            // 30, … 110.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The UP comes 20 ms after the last MOVE, at the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A drag down from the top of the view, far enough (250 dp) to release into a refresh. */
    public static void pull(View view) {
        // 250 dp is turned into pixels by screen density. At density 1.5 that is 375 px, starting
        // from (50, 10).
        drag(view, 50, 10, 250 * view.getResources().getDisplayMetrics().density);
    }

    /** What a request's callback got: its reply or its error. */
    public static class Reply<T> implements Callback<T> {
        public T reply;
        public VolleyError error;

        public void onSuccess(T result) {
            reply = result;
        }

        public void onError(VolleyError e) {
            error = e;
        }

        /** Waits for the reply and gives it; an error fails the test. */
        public T waitForReply() {
            waitFor(() -> reply != null || error != null);
            // An error fails the test even when a reply came too.
            if (error != null) throw new AssertionError(error);
            return reply;
        }
    }
}
