/*
 * Reads and writes typed values in one private SharedPreferences file whose name is fixed for each
 * instance; each call looks the file up again through the given Context. Every put commits
 * synchronously and returns commit's success flag.
 */
package com.galnorex.takeout.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个SharedPreferences文件的读写, 文件名在构造时给出
 */
public class PreferencesUtils {

    private final String prefFileName;

    public PreferencesUtils(String prefFileName) {
        this.prefFileName = prefFileName;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public boolean putString(Context context, String key, String value) {
        // commit blocks until the value is written, so callers on the main thread wait for disk
        // I/O.
        return prefs(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key) {
        // Missing keys read as null here, as false from getBoolean and as -1 from getLong.
        return getString(context, key, null);
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    public long getLong(Context context, String key) {
        return prefs(context).getLong(key, -1);
    }
}
