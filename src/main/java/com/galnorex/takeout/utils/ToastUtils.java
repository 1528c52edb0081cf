/*
 * Shows short toasts and simple alert dialogs titled "提示". The toast methods taking a Context use
 * it directly, while the String-only ones use the application instance and so work without an
 * Activity; each dialog method builds an AlertDialog and shows it at once.
 */
package com.galnorex.takeout.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.galnorex.takeout.TakeoutApplication;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload of Toast.makeText treats msg as a string resource id, so a number that is
     * no resource throws Resources.NotFoundException.
     */
    public static void show(Context context, int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        // A toast must be created on a thread with a Looper, usually the main thread.
        Toast.makeText(TakeoutApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNetError() {
        show("网络异常,请检查网络是否正常");
    }

    public static void showOtherError() {
        show("未知异常");
    }

    public static void showUserExpired() {
        show("用户身份已过期,请重新登录");
    }

    public static void showDialog(Context context, String message) {
        // An AlertDialog needs an Activity context to show its window; its single button only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    public static void showTwoDialog(Context context, String message,
                                     String negativeBtnText, String positiveBtnText,
                                     DialogInterface.OnClickListener onYesListener) {
        // Only the positive button runs onYesListener; the negative one just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton(negativeBtnText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(positiveBtnText, onYesListener);
        builder.create().show();
    }

    public static void showSingleTipDialog(Context context, String message,
                                           String buttonText, DialogInterface.OnClickListener onYesListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(buttonText,onYesListener);
        builder.create().show();
    }
}
