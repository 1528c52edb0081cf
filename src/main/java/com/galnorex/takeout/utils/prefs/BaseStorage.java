/*
 * Stores one app-wide flag, whether the guide has been shown, in its own preference file.
 * getInstance builds a single lazily created instance, and each accessor passes the caller's
 * Context to PreferencesUtils for the actual read or write.
 */
package com.galnorex.takeout.utils.prefs;

import android.content.Context;

public class BaseStorage {

    /**
     * This is read only in the constructor, so changing it after the first getInstance call has no
     * effect.
     */
    public static String PREFERENCE_NAME = "pref_base";

    private static final String GUIDE_SHOW = "pref_show_guide";



    PreferencesUtils utils;

    private BaseStorage(){
        utils = new PreferencesUtils(PREFERENCE_NAME);
    }

    private static BaseStorage mInstance;
    public static synchronized BaseStorage getInstance(){
        if(mInstance == null){
            mInstance = new BaseStorage();
        }
        return mInstance;
    }

    public void setGuideShow(Context context,boolean flag){
        utils.putBoolean(context,GUIDE_SHOW,flag);
    }

    public Boolean isGuideShow(Context context){
        return utils.getBoolean(context,GUIDE_SHOW);
    }

}
