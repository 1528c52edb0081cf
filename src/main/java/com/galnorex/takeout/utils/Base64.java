/*
 * Thin wrappers over android.util.Base64: encoding uses NO_WRAP, so the output is one line with no
 * trailing newline, while decoding uses DEFAULT, which accepts wrapped or unwrapped input.
 */
package com.galnorex.takeout.utils;

/**
 * 标准Base64编解码(不换行), 用于SharedPreferences中保存的字节数据
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }

    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
