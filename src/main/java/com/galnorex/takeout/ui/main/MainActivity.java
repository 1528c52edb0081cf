/*
 * Hosts the main screen, where a bottom bar switches between home, search, order and person
 * fragments placed in R.id.main_content. Each switch first calls tabSelected, which hides every
 * created fragment in its own transaction and moves the highlight. A second transaction then adds
 * the chosen fragment under a fixed tag on first use, or shows it, and currentFragment records it.
 * City-change events, login and order-detail results, and the double back-press exit are also
 * handled here.
 */
package com.galnorex.takeout.ui.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.ui.city.SwitchCityActivity;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.suppliers.SuppliersActivity;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.umeng.update.UmengUpdateAgent;

/**
 * The interfaces let the home fragment trigger city switching and search, and the person fragment
 * trigger login.
 */
public class MainActivity extends BaseActivity implements HomeFragment.HomeFragmentCallback,PersonFragment.OnPersonCallback {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * A fresh transaction is begun before each use, since a committed FragmentTransaction cannot
     * be committed again.
     */
    private FragmentTransaction transaction;
    private FragmentManager fm;
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private OrderFragment orderFragment;
    private PersonFragment personFragment;

    /**
     * The fragment last shown; it decides whether the order and person tabs refresh on return and
     * which fragment gets activity results.
     */
    private Fragment currentFragment;

    @InjectView(R.id.main_bottom_index) LinearLayout tabRoot;
    @InjectView(R.id.main_bottom_index_home_btn) @Optional RelativeLayout homeLayout;
    @InjectView(R.id.main_bottom_index_search_btn) @Optional RelativeLayout searchLayout;
    @InjectView(R.id.main_bottom_index_order_btn)@Optional RelativeLayout orderLayout;
    @InjectView(R.id.main_bottom_index_person_btn)@Optional RelativeLayout personLayout;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    City city = null;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Asks the Umeng update service to check for a newer app version.
        UmengUpdateAgent.update(this);

        initIntent();

        injectViews();

        homeLayout.setSelected(true);
        initFragment();
    }

    private void initIntent(){
        // Reads the saved last city; only a city whose open flag is "N" sends the user to pick
        // another, and no saved city is left alone.
        if(LocationStorage.getInstance().getLastCity(MainActivity.this)!=null&& LocationStorage.getInstance().getLastCity(MainActivity.this).getIsOpen().equals("N")){
            ToastUtils.show("所选城市还未开通服务，请重新选择");
            gotoSwitchCity();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog; hideProgress dismisses it and drops the
     * reference, so calling hideProgress again does nothing.
     */
    private void showProgress(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress(){
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A changed located city prompts with its name, a location error shows a toast, and other
     * statuses are ignored.
     */
    @Override
    public void onEventMainThread(PostedCityEvent e){
        switch (e.status){
            case PostedCityEvent.CITY_CHANGE:
                // Only the confirm button gets a listener, which applies the located city through
                // changeCity.
                ToastUtils.showTwoDialog(this, "当前定位城市:" + LocationStorage.getInstance().getCurCity(MainActivity.this).getName() + ",是否切换?", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeCity();
                    }
                });
                break;
            case PostedCityEvent.CITY_ERROR:
                ToastUtils.show(MainActivity.this,"定位失败");
                break;
        }
    }

    /**
     * Copies the located city into the last-city slot and reads it back; a city flagged "N" opens
     * the supplier screen tagged as coming from the city switcher, any other calls gotoMain.
     */
    private void changeCity(){
        LocationStorage.getInstance().saveLastCity(MainActivity.this,LocationStorage.getInstance().getCurCity(MainActivity.this));
        if(LocationStorage.getInstance().getLastCity(MainActivity.this).getIsOpen().equals("N")){
            Intent intent = new Intent(MainActivity.this, SuppliersActivity.class);
            intent.putExtra("activity_tag", "SwitchCityActivity");
            startActivity(intent);
        }else {
            gotoMain();
        }
    }

    /**
     * Tabs restored with a recreated activity are taken back by their tags. hideFragments() then
     * hides them, or commits an empty hide transaction on a first start, because no fragment exists
     * yet. initShowHome() then adds or shows home.
     */
    private void initFragment(){
        fm = getSupportFragmentManager();
        // These tags match the ones used when each fragment is added, so fragments the
        // FragmentManager kept across recreation are reused instead of duplicated.
        homeFragment = (HomeFragment) fm.findFragmentByTag("home");
        searchFragment = (SearchFragment) fm.findFragmentByTag("search");
        orderFragment = (OrderFragment) fm.findFragmentByTag("order");
        personFragment = (PersonFragment) fm.findFragmentByTag("person");
        transaction = fm.beginTransaction();
        hideFragments();
        initShowHome();
    }

    /**
     * The clicked view is unused; the highlight and hiding happen before initShowHome shows home.
     */
    @Optional @OnClick(R.id.main_bottom_index_home_btn)
    public void changeHome(RelativeLayout view){
        tabSelected(homeLayout.getId());
        initShowHome();
    }

    /**
     * Adds a new home fragment tagged "home" the first time, otherwise shows the existing one;
     * other tabs must already be hidden, as initFragment and changeHome ensure.
     */
    private void initShowHome(){
        transaction = fm.beginTransaction();
        if(null == homeFragment){
            homeFragment = HomeFragment.getInstance();
            transaction.add(R.id.main_content, homeFragment, "home");
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
        currentFragment = homeFragment;
    }

    /**
     * Same path as the home fragment's search callback.
     */
    @OnClick(R.id.main_bottom_index_search_btn)
    @Optional
    public void changeSearch(){
        gotoSearch();
    }

    /**
     * An existing order fragment is refreshed only when arriving from another tab; a newly added
     * one loads its own list in onViewCreated.
     */
    @Optional @OnClick(R.id.main_bottom_index_order_btn)
    public void changeOrder(){
        tabSelected(orderLayout.getId());
        transaction = fm.beginTransaction();
        if(null == orderFragment){
            orderFragment = OrderFragment.getInstance();
            transaction.add(R.id.main_content, orderFragment, "order");
        } else {
            transaction.show(orderFragment);
            if(!(currentFragment instanceof OrderFragment)){
                orderFragment.refresh();
            }
        }
        transaction.commit();
        currentFragment = orderFragment;
    }

    /**
     * Mirrors changeOrder for the person tab, refreshing only when arriving from another tab.
     */
    @Optional @OnClick(R.id.main_bottom_index_person_btn)
    public void changePerson(){
        tabSelected(personLayout.getId());
        transaction = fm.beginTransaction();
        if(null == personFragment){
            personFragment = PersonFragment.getInstance();
            transaction.add(R.id.main_content, personFragment, "person");
        } else {
            transaction.show(personFragment);
            if(!(currentFragment instanceof PersonFragment)){
                personFragment.refresh();
            }
        }
        transaction.commit();
        currentFragment = personFragment;
    }

    /**
     * Hides every fragment created so far in one committed transaction; with none created it
     * commits an empty one.
     */
    private void hideFragments(){
        transaction = fm.beginTransaction();
        if(null != homeFragment){
            transaction.hide(homeFragment);
        }
        if(null != searchFragment){
            transaction.hide(searchFragment);
        }
        if(null != personFragment){
            transaction.hide(personFragment);
        }
        if(null != orderFragment){
            transaction.hide(orderFragment);
        }
        transaction.commit();
    }

    /**
     * Hides all fragments, then selects only the bar child whose id equals vid and deselects the
     * rest; a vid matching no child leaves every tab unselected.
     */
    private void tabSelected(int vid){
        hideFragments();
        for(int i=0; i< tabRoot.getChildCount(); i++){
            int id = tabRoot.getChildAt(i).getId();
            if(vid == id){
                tabRoot.getChildAt(i).setSelected(true);
            }else{
                tabRoot.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the city switcher when the home fragment's city is tapped.
     */
    @Override
    public void onCityClicked() {
        Intent intent = new Intent(this,SwitchCityActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchClicked() {
        gotoSearch();
    }

    /**
     * Same add-or-show pattern as the other tabs, but the search fragment is never refreshed on
     * return.
     */
    private void gotoSearch(){
        tabSelected(searchLayout.getId()); // tab改变
        transaction = fm.beginTransaction();
        if(null == searchFragment){
            searchFragment = SearchFragment.getInstance();
            transaction.add(R.id.main_content, searchFragment, "search");
        } else {
            transaction.show(searchFragment);
        }
        transaction.commit();
        currentFragment = searchFragment;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at 10000 ms shows the hint and stores 10000; a
        // press at 11500 gives 1500, not over 2000, so the activity finishes and the process
        // exits. A press at 12500 would give 2500 and only show the hint again.
        if((System.currentTimeMillis() - exitTime) > 2000){
            ToastUtils.show(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            System.exit(0);
        }
    }

    @Override
    public void onPersonLogin() {
        // The login result returns to onActivityResult under REQUEST_LOGIN_FROM_PERSON.
        IntentUtils.openActivityForResult(this, LoginActivity.class,null,Consts.REQUEST_LOGIN_FROM_PERSON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode only, not requestCode, and acts only if the matching fragment is
        // current; a login success while search is shown is dropped.
        if(resultCode == Consts.RESULT_LOGIN_SUCCESS){
            if(currentFragment instanceof  PersonFragment){
                ((PersonFragment) currentFragment).setUserLogin();
            }
        }else if(resultCode==Consts.RESULT_LOGOUT_SUCCESS){
            if(currentFragment instanceof  PersonFragment){
                ((PersonFragment) currentFragment).setUserLogout();
            }
        }else if(resultCode==Consts.RESULT_ORDER_DETAIL_CLOSE){
            if(currentFragment instanceof  OrderFragment){
                ((OrderFragment) currentFragment).refresh();
            }
        }
    }
}
