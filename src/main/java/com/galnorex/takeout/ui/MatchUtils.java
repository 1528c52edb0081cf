/*
 * Static validators for form input; each pattern is applied with matches(), so the whole string
 * must fit and a valid number with extra text around it fails.
 */
package com.galnorex.takeout.ui;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class MatchUtils {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more, so "13912345678"
     * passes and "12912345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    // 固定电话: 区号可选(如0591-87654321, 059187654321), 号码7-8位
    private static final Pattern PHONE = Pattern.compile("(0\\d{2,3}-?)?\\d{7,8}");
    private static final Pattern LETTER = Pattern.compile("[A-Za-z0-9]+");
    /**
     * Only characters from U+4E00 to U+9FA5 pass, so a space, a digit or an empty string fails.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");

    /** 手机号 */
    public static boolean isMobileNumber(String str) {
        return MOBILE.matcher(str).matches();
    }

    /** 固定电话 */
    public static boolean isPhone(String str) {
        return PHONE.matcher(str).matches();
    }

    /** 字母或数字 */
    public static boolean isLetter(String str) {
        return LETTER.matcher(str).matches();
    }

    /** 中文 */
    public static boolean isChinese(String str) {
        return CHINESE.matcher(str).matches();
    }

    /** 密码不少于6位 */
    public static boolean isPasswLength(String str) {
        // Only the char count is checked, so "123456" passes and "12345" fails.
        return str.length() >= 6;
    }
}
