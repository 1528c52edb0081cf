/*
 * Clears cached data: the Volley disk cache under the app cache directory, and the saved user
 * through UserMananger.logout.
 */
package com.galnorex.takeout.utils;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;
import com.galnorex.takeout.models.account.UserMananger;

import java.io.File;

/**
 * 数据缓存管理
 */
public class DataCacheMgr {
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * 清除Volley缓存
     * @param context
     */
    public static void clearVolleyCache(Context context) {
        File defaultCacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        // Wrapping the "volley" directory in a DiskBasedCache lets clear() delete the files stored
        // there.
        DiskBasedCache diskBasedCache = new DiskBasedCache(defaultCacheDir);
        diskBasedCache.clear();
    }

    /**
     * 清除保存的用户数据
     * @param context
     */
    public void clearUserMgr(Context context) {
        UserMananger.logout(context);
    }
}
