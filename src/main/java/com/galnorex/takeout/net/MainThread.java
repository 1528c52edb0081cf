/*
 * Static helper that queues runnables on the main Looper through one shared Handler created at
 * class load.
 */
package com.galnorex.takeout.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程执行(总是post, 即使当前已在主线程)
 */
public class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
