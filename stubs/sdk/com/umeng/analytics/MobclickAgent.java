// Stand-in for the Umeng analytics MobclickAgent: nothing is sent; the calls are kept for tests (getStandInCalls).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> calls = new ArrayList<String>();

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getName());
    }

    /** Tests: the calls so far, each as "onResume <class name>" or "onPause <class name>". */
    public static List<String> getStandInCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /** Tests: forgets the calls. */
    public static void clearStandInCalls() {
        synchronized (calls) {
            calls.clear();
        }
    }

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }
}
