package com.galnorex.takeout;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galnorex.takeout";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "appchina";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "3.0";
}
