package com.galnorex.takeout.ui.login;

import android.app.Activity;
import android.widget.TextView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the login, account and address job tests: the person tab, screens opened and closed as the system does. */
public abstract class AccountFlow extends AppTest {
    private final Map<Activity, IntentForResult> opened = new HashMap<Activity, IntentForResult>();

    /** Main, once the located city is stored, on its person tab. */
    protected MainActivity personTab() {
        final MainActivity main = launch(MainActivity.class, null);
        waitFor(() -> LocationStorage.getInstance().getLastCity(main) != null);
        click(main, R.id.main_bottom_index_person_btn);
        return main;
    }

    /** Builds the activity that `from` started last, remembering its request code. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("nothing started", started != null);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T activity = launch(cls, started.intent);
        opened.put(activity, started);
        return activity;
    }

    /** As waitFor, but the main looper's clock runs too, so that delayed answers (the Weibo stand-in's) arrive. */
    protected static void await(BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** `child` finishes: as the system does, its result reaches `parent` only if it was started for one. */
    protected void close(Activity child, Activity parent) {
        await(child::isFinishing);
        IntentForResult started = opened.get(child);
        if (started.requestCode >= 0) {
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        waitFor(() -> true);
    }

    /** Logs in account 1001 (13800138000 / 123456) from the person tab through the login screen. */
    protected MainActivity loggedIn() {
        MainActivity main = personTab();
        click(main, R.id.main_person_login_btn);
        LoginActivity login = open(main, LoginActivity.class);
        type(login, R.id.login_input_phone, "13800138000");
        type(login, R.id.login_input_password, "123456");
        click(login, R.id.login_btn);
        close(login, main);
        return main;
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
