/*
 * Sets up app-wide services when the app's main process starts. onCreate checks the process name,
 * and only in the process named after the package does it store the singleton, initialize the
 * Volley wrapper, start location tracking and open the database. getInstance and getDaoSession
 * hand out these statics, which stay null in any other process.
 */
package com.galnorex.takeout;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.SDKInitializer;
import com.galnorex.takeout.db.DaoMaster;
import com.galnorex.takeout.db.DaoSession;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.location.LocationUtils;

import java.util.List;

public class TakeoutApplication extends Application {

    private static final String TAG = TakeoutApplication.class.getSimpleName();

    /**
     * Set only when onCreate runs in the main process; elsewhere it remains null.
     */
    private static TakeoutApplication mInstance;

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // 只在主进程中初始化
        if("com.galnorex.takeout".equals(getCurProcessName(getApplicationContext()))) {
            mInstance = this;
            init();
        }
    }

    private void init() {
        TakeOutVolley.init(this);
        initLoc();
    }

    public static TakeoutApplication getInstance() {
        return mInstance;
    }

    private boolean isInCurrentApp() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String currentPackageName = rti.get(0).topActivity
                .getPackageName();
        String className = rti.get(0).topActivity.getClassName();

        System.out.println("currentPackageName:" + currentPackageName);

        System.out.println("className:" + className);

        return false;
    }

    private void initLoc() {
        LocationUtils.init(getApplicationContext());
        SDKInitializer.initialize(this);
        LocationUtils.startLoc();
        // The database is opened after location startup, so if a location call throws, daoSession
        // stays null.
        setupDatabase();
    }

    /**
     * Opens the database named galnorex-takeout through the DevOpenHelper and keeps a single
     * session in the static daoSession, which every caller of getDaoSession shares.
     */
    private void setupDatabase() {
//创建数据库sengci-takeout
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "galnorex-takeout", null);
//获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
//获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
//获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public String getCurProcessName(Context context) {
        // Matches this process's pid against the running app processes and returns null when no
        // entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
