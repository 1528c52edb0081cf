// Stand-in for the Umeng update UmengUpdateAgent: there is no update service, so every check finds "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static volatile UmengUpdateListener listener;
    private static final List<String> checks = new ArrayList<String>();

    /** Tests: the checks asked for so far ("update", "forceUpdate"). */
    public static List<String> getStandInChecks() {
        return checks;
    }

    /** The silent check: no update, so nothing to show. */
    public static void update(Context context) {
        // Unlike Umeng's agent, this never calls the listener; only forceUpdate does.
        checks.add("update");
    }

    /** The user's check: the listener hears "no update" once, on the main Looper. */
    public static void forceUpdate(Context context) {
        checks.add("forceUpdate");
        final UmengUpdateListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            });
        }
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Only reached with an update, which the stand-in never reports. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
