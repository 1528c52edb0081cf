/*
 * Starts activities: supplier menu, supplier detail and web pages with extras under Consts keys,
 * plus generic launchers by class or by action string. Each launcher builds an Intent, copies a
 * non-null Bundle into its extras and calls startActivity or startActivityForResult on the given
 * Activity. Some then call overridePendingTransition right after, so the chosen animation applies
 * to that start.
 */
package com.galnorex.takeout.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.main.SupplierWebActivity;
import com.galnorex.takeout.ui.suppliers.SupplierDetailActivity;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;

public class IntentUtils {

    public static void gotoWeb(Activity context, String title, String url) {

        Bundle bundle = new Bundle();
        bundle.putString(Consts.EXTRA_WEB_URL, url);
        bundle.putString(Consts.EXTRA_WEB_TITLE, title);
        // The three-argument openActivity sets no transition, so the web page opens with the
        // default animation.
        openActivity(context, SupplierWebActivity.class, bundle);
    }

    /**
     * The started activity must read these extras under Consts.EXTRA_SUPPLIER_ID and
     * EXTRA_SUPPLIER_NAME; the four-argument overload also adds the dish id under
     * EXTRA_SEARCH_DISH_ID.
     */
    public static void supplierToMenu(Activity context, String supplieId, String supplierName) {
        Intent intent = new Intent(context, SupplierMenuActivity.class);
        intent.putExtra(Consts.EXTRA_SUPPLIER_ID, supplieId);
        intent.putExtra(Consts.EXTRA_SUPPLIER_NAME, supplierName);
        context.startActivity(intent);
    }

    public static void supplierToDetail(Activity context, String supplieId, String supplierName) {
        Intent intent = new Intent(context, SupplierDetailActivity.class);
        intent.putExtra(Consts.EXTRA_SUPPLIER_ID, supplieId);
        intent.putExtra(Consts.EXTRA_SUPPLIER_NAME, supplierName);
        context.startActivity(intent);
    }

    public static void supplierToMenu(Activity context, String supplieId, String supplierName, String dishId) {
        Intent intent = new Intent(context, SupplierMenuActivity.class);
        intent.putExtra(Consts.EXTRA_SUPPLIER_ID, supplieId);
        intent.putExtra(Consts.EXTRA_SUPPLIER_NAME, supplierName);
        intent.putExtra(Consts.EXTRA_SEARCH_DISH_ID, dishId);
        context.startActivity(intent);
    }

    /**
     * 打开Activity
     *
     * @param pContext
     * @param pClass
     */
    public static void openActivity(Activity pContext,
                                    Class<?> pClass) {
        openActivity(pContext, pClass, null);
        // The override must follow startActivity to apply to it; the new activity fades in and the
        // caller fades out.
        pContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void openActivityNoAnim(Activity pContext,
                                          Class<?> pClass) {
        // Skips the override, leaving the system default transition.
        openActivity(pContext, pClass, null);
    }

    public static void openActivityFromBottom(Activity pContext,
                                              Class<?> pClass) {
        openActivity(pContext, pClass, null);
        // slide_in is passed for both the entering and the exiting animation.
        pContext.overridePendingTransition(R.anim.slide_in, R.anim.slide_in);
    }

    /**
     * 打开Activity
     *
     * @param pContext
     * @param pClass
     * @param pBundle
     */
    public static void openActivity(Activity pContext, Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(pContext, pClass);
        // A null Bundle adds no extras.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        pContext.startActivity(intent);
    }

    /**
     * 打开新的Activity并返回结果
     *
     * @param pContext
     * @param pClass
     * @param pBundle
     * @param requestCode
     */
    public static void openActivityForResult(Activity pContext, Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(pContext, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // The result comes back to this Activity's onActivityResult with the same requestCode,
        // such as a REQUEST_ value from Consts.
        pContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开Activity
     *
     * @param pContext
     * @param pAction
     */
    public static void openActivity(Activity pContext, String pAction) {
        // Forwards with no Bundle, so the fade transition is applied here too.
        openActivity(pContext, pAction, null);
    }

    /**
     * 打开Activity
     *
     * @param pContext
     * @param pAction
     * @param pBundle
     */
    public static void openActivity(Activity pContext,
                                    String pAction, Bundle pBundle) {
        // An implicit Intent by action; if no activity handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(pAction);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        pContext.startActivity(intent);
        pContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}
