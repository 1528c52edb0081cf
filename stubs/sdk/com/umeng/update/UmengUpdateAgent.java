// Stand-in for the Umeng update UmengUpdateAgent: there is no update service, so every check finds "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static volatile UmengUpdateListener listener;

    /** The silent check: no update, so nothing to show. */
    public static void update(Context context) {
    }

    /** The user's check: the listener hears "no update" once, on the main Looper. */
    public static void forceUpdate(Context context) {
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
