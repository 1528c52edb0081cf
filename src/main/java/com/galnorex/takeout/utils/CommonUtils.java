/*
 * Static helpers that each work only on their arguments and the system services they ask the
 * Context for, so they can be called in any order. They read screen density and size, check for an
 * available network, format today's date, build a query string from a Bundle, hide the soft
 * keyboard, label a distance given in kilometres, and turn Chinese text into pinyin.
 */
package com.galnorex.takeout.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CommonUtils {


    public static float getDesity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * Height in pixels of the default display, read through the WindowManager; getSceenWidth below
     * reads widthPixels the same way.
     */
    public static int getSceenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrices = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrices);
        return metrices.heightPixels;
    }
    public static int getSceenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrices = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrices);
        return metrices.widthPixels;
    }

    public static boolean isNetworkConnected(Context mContext) {
        boolean netWorkFlag = false;
        ConnectivityManager connectivityManager=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which leaves the result
        // false; otherwise the result is that network's isAvailable flag.
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        if(networkInfo!=null)
        {
            netWorkFlag=networkInfo.isAvailable();
        }
        return netWorkFlag;
    }

    public static String getDate(){
        Calendar c = Calendar.getInstance();

        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH 从0开始
        String month = String.valueOf(c.get(Calendar.MONTH)+1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        StringBuffer sbBuffer = new StringBuffer();
        // Month and day are not zero-padded, so a one-digit value gives a one-character field in
        // the year-month-day text.
        sbBuffer.append(year + "-" + month + "-" + day);

        return sbBuffer.toString();
    }
    /**
     * Joins entries as key=value pairs with '&' between them, in keySet iteration order; a null or
     * empty Bundle gives "". Only values are URL-encoded, so a value "a b" becomes "a+b" while
     * keys go in unchanged.
     */
    public static String buildParams(Bundle bundle) {
        if (bundle == null)
            return "";
        StringBuilder buf = new StringBuilder();
        Set<String> keys = bundle.keySet();
        boolean first = true;
        for (String k : keys) {
            if (first) {
                first = false;
            } else {
                buf.append("&");
            }
            // getString yields null for a missing or non-String value, which is written as an
            // empty value such as "k=".
            buf.append(k).append("=").append(bundle.getString(k) == null ? "" : URLEncoder.encode(bundle.getString(k)));
        }
        return buf.toString();
    }
    /**
     * 关闭输入法
     * @param context
     */
    public static void hideKeyBoard(Activity context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view getCurrentFocus() returns null, and nothing is hidden.
        if (context.getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 距离
     * @param disStr  类似 0.0322832431655183
     * @return
     */
    public static String getDistance(String disStr){
        String szShowDistance;
        // parseDouble throws NumberFormatException on text that is not a number.
        double dDistance = Double.parseDouble(disStr);

        // At or below 0.1 the label is fixed, so 0.0322832431655183 gives "100米内"; at 100 or more
        // it is "100公里外".
        if (dDistance <= 0.1){
            szShowDistance = "100米内";
        }else if (dDistance >= 100){
            szShowDistance = "100公里外";
        }else if (dDistance < 1){
            // Between 0.1 and 1 the value is scaled by 1000 and rounded up to the next hundred:
            // 0.35 gives 350, 350/100 truncates to 3, plus 1 is 4, so the label is "400米内".
            dDistance = DoubleUtils.mul(dDistance, 1000);
            // An exact multiple of 100 is not raised: a product of 300 divides to 3 and shows as
            // "300米内".
            if (dDistance % 100 == 0) {
                dDistance = dDistance / 100;
                szShowDistance = (int) (dDistance * 100) + "米内";
            } else {
                dDistance = (int) (dDistance / 100) + 1;
                szShowDistance = (int) (dDistance * 100) + "米内";
            }
        }else{
            // From 1 up to below 100 the input text is shown as given, so "2.5" becomes "2.5公里内"
            // with no rounding.
            szShowDistance = disStr + "公里内";
        }

        return szShowDistance;
    }

    /**
     * 把汉字转化为拼音 ，英文字符不变
     *
     * @param src
     * @return
     */
    public  static String getPinYin(String src) {
        // Each char in U+4E00 to U+9FA5 becomes its first reading in lowercase, without tone and
        // with ü written as v; an empty string gives "".
        char[] chars = null;
        chars = src.toCharArray();
        String[] readings = new String[chars.length];
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String pinyin = "";
        int count = chars.length;
        try {
            for (int i = 0; i < count; i++) {
                // 判断能否为汉字字符
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);// 将汉字的几种全拼都存到readings数组中
                    pinyin += readings[0];// 取出该汉字全拼的第一种读音并连接到字符串pinyin后
                } else {
                    // 如果不是汉字字符，间接取出字符并连接到字符串pinyin后
                    pinyin += Character.toString(chars[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A bad format combination ends the loop, and the pinyin built so far is returned.
            e.printStackTrace();
        }
        return pinyin;
    }
}
