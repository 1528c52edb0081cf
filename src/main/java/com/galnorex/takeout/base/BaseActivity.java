/*
 * Common base activity. onCreate registers the instance with the default EventBus and onDestroy
 * unregisters it, so PostedCityEvent reaches onEventMainThread on the main thread between those
 * two points. onResume reports the session to Umeng analytics. gotoMain and gotoSwitchCity open
 * their screen as the root of a fresh task and clear every activity before it.
 */
package com.galnorex.takeout.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.ui.city.SwitchCityActivity;
import com.galnorex.takeout.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * BaseActivity: 所有Activity的入口或者第一个公共节点
 */
public class BaseActivity extends BaseAnalyticsActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void injectViews() {
        ButterKnife.inject(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        destoryEventBus();
    }

    private void registEventBus() {
        // EventBus refuses to register a class that has no onEvent methods. The empty
        // onEventMainThread below makes sure at least one exists.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(PostedCityEvent event) {

    }

    private void destoryEventBus() {
        // This pairs with the register call in onCreate. Without it the bus would keep a reference
        // to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转到首页并清除掉之前所有的Activity
     */
    protected void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK has an effect only together with NEW_TASK. With both flags, the existing back
        // stack is finished and MainActivity becomes its only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 切换城市
     */
    protected void gotoSwitchCity() {
        Intent intent = new Intent(this, SwitchCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
