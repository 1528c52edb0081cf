/*
 * Lets the user pick a city from a location header, a grid of hot cities, an alphabetical list
 * with a letter side bar, or a substring search, then asks the server whether that city is served.
 * On create it shows cities cached in the local database and asks the server for changes since the
 * stored update time. New data replaces the list, the hot grid and the database rows. Network
 * results reach the views through mHandler. Location events refresh the header and title, and
 * every pick goes through onSelectedCity.
 */
package com.galnorex.takeout.ui.city;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SwitchCityAdapter;
import com.galnorex.takeout.adapters.SwitchCitySearchAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.location.LocationUtils;
import com.galnorex.takeout.models.Cities;
import com.galnorex.takeout.models.CitiesResult;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.models.CityInfo;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.request.CitiesRequest;
import com.galnorex.takeout.ui.suppliers.SuppliersActivity;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ClearEditText;
import com.galnorex.takeout.view.HorizantalFallWaterLayout;
import com.galnorex.takeout.view.index.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市切换的Activity
 *
 * 1.先从本地数据库获取
 * 2.再从服务器获取
 * 3.再顺序插入到列表中
 */
public class SwitchCityActivity extends BaseActivity implements CitySelectedListener {

    @InjectView(R.id.act_switch_city_actionbar_back)
    ImageView backImg;
    @InjectView(R.id.act_switch_city_actionbar_right)
    LinearLayout titleRightBtn;
    @InjectView(R.id.act_switch_city_actionbar_progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.act_switch_city_actionbar_progressbar2)
    ProgressBar progressBar2;
    @InjectView(R.id.act_switch_city_actionbar_title)
    TextView actionBarTitle;
    @InjectView(R.id.act_city_all_layout)
    LinearLayout allCityLayout;
    @InjectView(R.id.act_city_search_layout)
    LinearLayout searchLayout;
    @InjectView(R.id.act_switchcity_lv)
    ListView listView;
    @InjectView(R.id.act_city_search_lv)
    ListView searchLv;
    @InjectView(R.id.act_switchcity_dialog)
    TextView textView;
    @InjectView(R.id.act_switchcity_sideBar)
    SideBar sidebar;
    @InjectView(R.id.act_city_et_search)
    ClearEditText clearEditText;

    private HorizantalFallWaterLayout hotGrid;

    private View headerView;
    private View hotHeaderView;
    private TextView currentLocationTxt;
    private SwitchCityAdapter cityAdapter;
    private SwitchCitySearchAdapter searchAdapter;

    /**
     * allCity holds every known city; it is filled from the database only while empty and is
     * replaced wholesale by server data. hotCity is rebuilt from allCity on each redraw.
     */
    List<City> hotCity = new ArrayList<>();
    List<City> allCity = new ArrayList<>();

    /**
     * Message codes for mHandler: the server reported no change, sent new cities, or failed.
     */
    private final static int CITY_LIST_NOT_UPDATE = 0;
    private final static int CITY_LIST_HAS_UPDATE = 1;
    private final static int CITY_LIST_ERROR = 2;
    private CityInfo mCityInfo;
    private ProgressDialog progressDialog;

    private boolean isLocNow = false;

    /**
     * The handler is created with the activity on the main thread, so network callbacks post here
     * to touch views. Each message also swaps the refresh spinner back and closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressBar2.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            hideProgress();
            switch (msg.what) {
                case CITY_LIST_NOT_UPDATE:
                    ToastUtils.show(SwitchCityActivity.this, "当前城市列表数据为最新");
                    break;
                case CITY_LIST_HAS_UPDATE:
                    // allCity already holds the server cities here, so requestCityFromDB skips the
                    // database and only rebuilds the hot grid, sorts and refreshes the adapter.
                    requestCityFromDB();
                    break;
                case CITY_LIST_ERROR:
                    ToastUtils.show(SwitchCityActivity.this, "获取城市列表失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_city);
        // Views must be injected and the headers built before requestCity and checkCityState,
        // which write to the list adapter and to currentLocationTxt.
        injectViews();
        loadLayout();
        requestCity();
        checkCityState();

    }

    /**
     * Builds a new dialog on each call and keeps it in progressDialog, so hideProgress dismisses
     * only the most recent one.
     */
    public void showProgress(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * With no cached location it shows the locating text and starts location; the result arrives
     * later as a PostedCityEvent, which calls this method again. Otherwise the title prefers the
     * last chosen city over the located one, which is formatted into the city_actionbar_title
     * string.
     */
    public void checkCityState() {
        mCityInfo = LocationUtils.getCityInfo();
        if (mCityInfo == null) {
            currentLocationTxt.setText("正在定位");
            LocationUtils.startLoc();
        } else {
            if (LocationStorage.getInstance().getLastCity(this) != null) {
                actionBarTitle.setText(LocationStorage.getInstance().getLastCity(this).getName());
            } else {
                actionBarTitle.setText(String.format(getResources().getString(R.string.city_actionbar_title), mCityInfo.getName()));
            }

            currentLocationTxt.setText(mCityInfo.getName());
        }
    }

    private void loadLayout() {
        sidebar.setTextView(textView);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                /**
                 * getpositionforsection方法是关键，通过现在触摸到的字符来匹配到首字相同的位置
                 */
                if (s.equals("#")) {
                    // '#' jumps to row 0, the location header, and '*' to row 1, the hot-city
                    // header.
                    listView.setSelection(0);
                } else if (s.equals("*")) {
                    listView.setSelection(1);
                } else {
                    // Adapter positions start after the two headers, so a section at adapter
                    // position 5 becomes list row 7. A result of -1 means no city has that
                    // initial, and the list stays where it is.
                    int position = cityAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position + 2);
                    }
                }
            }
        });

        clearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke, including deletions back to an empty box, which
                // restores the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_swtich_city_location, null);
        currentLocationTxt = ButterKnife.findById(headerView, R.id.act_city_item_location);
        currentLocationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the text is the locating or location-failed
                // placeholder. Otherwise a City is built from the located id and name and goes
                // through the normal pick path.
                if (currentLocationTxt.getText().toString().equals("正在定位") || currentLocationTxt.getText().toString().equals("定位失败")) {

                } else {
                    City city = new City();
                    city.setId(Integer.valueOf(mCityInfo.getId()));
                    city.setName(mCityInfo.getName());
                    onSelectedCity(city);

                }
            }
        });
        hotHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_swtich_city_hot, null);
        hotGrid = ButterKnife.findById(hotHeaderView, R.id.act_city_item_hot);

        cityAdapter = new SwitchCityAdapter(this, this);

        // Both headers are added as non-selectable before setAdapter, making rows 0 and 1 the
        // location and hot sections that the side-bar offsets rely on.
        listView.addHeaderView(headerView, null, false);
        listView.addHeaderView(hotHeaderView, null, false);
        listView.setAdapter(cityAdapter);

        searchAdapter = new SwitchCitySearchAdapter(this, this);
        searchLv.setAdapter(searchAdapter);
    }

    private void fitHot() {
        // The grid is cleared first so repeated redraws don't stack duplicate buttons. Each button
        // captures its own City for its click.
        hotGrid.removeAllViews();
        for (final City city : hotCity) {
            View layout = LayoutInflater.from(this).inflate(R.layout.activity_switch_city_hot_item, null);
            TextView hotText = layout.findViewById(R.id.switch_city_hot_txt);
            hotText.setText(city.getName());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedCity(city);
                }
            });
            hotGrid.addView(layout);

        }
    }

    @Override
    public void onEventMainThread(PostedCityEvent event) {
        super.onEventMainThread(event);
        // checkCityState runs first so the title and header reflect the new location. For
        // CITY_ERROR the header text is then overwritten with the failure text, which also makes
        // the header ignore clicks.
        checkCityState();
        switch (event.status) {
            case PostedCityEvent.CITY_CHANGE:
                ToastUtils.show(this, "城市切换了");
                break;
            case PostedCityEvent.CITY_ERROR:
                currentLocationTxt.setText("定位失败");
                break;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.act_switch_city_actionbar_back)
    @Optional
    public void clickFinish() {
        finish();
    }

    @OnClick(R.id.act_switch_city_actionbar_right)
    @Optional
    public void clickRefresh() {
        // Swaps the title spinner for the second one and restarts both location and the city
        // download. No progress dialog is shown on this path; mHandler swaps the spinners back
        // when it gets a message.
        progressBar2.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        locCurrentCity();
        requestAllCitiesFromServer();
    }

    private void locCurrentCity() {
        currentLocationTxt.setText("正在定位");
        LocationUtils.startLoc();
    }

    /**
     * Matches any city whose name contains filterStr anywhere, case-sensitively, over allCity in
     * its current order. For example, "an" matches "Xian" but not "Anqing".
     */
    public void filterData(String filterStr) {
        List<City> filterCityList = new ArrayList<City>();

        // An empty box shows the full list and leaves the search adapter's last results untouched.
        if (TextUtils.isEmpty(filterStr)) {
            allCityLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            filterCityList.clear();
            for (City city : allCity) {
                String name = city.getName();
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterCityList.add(city);
                }
            }
            searchAdapter.refresh(filterCityList);
            allCityLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestCity() {
        // The dialog stays up until the server answers; mHandler or the response callback in
        // getAllCities dismisses it.
        showProgress("正在加载城市列表...");
        requestCityFromDB();
        requestAllCitiesFromServer();
    }

    private void requestCityFromDB() {
        // Reads the database only while allCity is empty, so after server data arrives this method
        // only redraws from memory.
        if (allCity.isEmpty()) {
            List<City> cityFromDb = DaoUtils.getCityDao().loadAll();
            allCity.addAll(cityFromDb);
        }
        LogUtils.i(SwitchCityActivity.class, "" + allCity.size());

        if (allCity != null && !allCity.isEmpty()) {
            hotCity.clear();
            for (City city : allCity) {
                // Hot cities are those whose isHot flag equals "Y".
                if (city.getIsHot().equals("Y")) {
                    hotCity.add(city);
                }
            }
            // Collections.sort is stable, so cities sharing an initial keep the order they arrived
            // in.
            Collections.sort(allCity, new Comparator<City>() {
                @Override
                public int compare(City lhs, City rhs) {
                    return lhs.getInitial().compareTo(rhs.getInitial());
                }
            });

            fitHot();
            cityAdapter.refresh(allCity);
        }
    }

    public void requestAllCitiesFromServer() {
        // Only failures reach this callback, where they are posted as CITY_LIST_ERROR; successes
        // are handled entirely inside getAllCities.
        getAllCities(this, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(VolleyError error) {
                mHandler.sendEmptyMessage(CITY_LIST_ERROR);
            }
        });
    }

    public void getAllCities(final Context context, final com.galnorex.takeout.net.request.Callback<String> callback) {
        String param = null;
        // The stored update time is sent only when the local table has rows, which lets the server
        // answer that the data is current. With an empty table param stays null, and String.format
        // writes it as the text null.
        if (DaoUtils.getCityDao() != null && DaoUtils.getCityDao().loadAll().size() > 0) {
            param = LocationStorage.getInstance().getCityUpdateTime(context);
        }

        String url = String.format(HttpUrls.CITY_URL,
                param);
        LogUtils.i("获取所有城市列表的url=", url);
        HttpUtils.get(url, false, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(final String response) {
                hideProgress();
                // The server signals no change with a Result element containing that text; any
                // other body is parsed as a full city list.
                if (response.contains("<Result>已是最新数据</Result>")) {
                    mHandler.sendEmptyMessage(CITY_LIST_NOT_UPDATE);
                } else {
                    CitiesResult result = XmlUtils.toBean(response, CitiesResult.class);
                    String updateDate = result.getUpdateDate();
                    // The new update date is stored before the list is applied, so the next
                    // request asks only for changes after it.
                    LocationStorage.getInstance().setCityUpdateTime(context, updateDate);
                    LogUtils.i(CitiesRequest.class, "" + result.getCites().getCities().size());
                    final Cities cities = result.getCites();

                    // allCity is replaced in memory and the handler redraws the list and hot grid
                    // from it, whether or not cached cities were shown first.
                    allCity.clear();
                    allCity.addAll(cities.getCities());

                    // Only a non-empty list posts CITY_LIST_HAS_UPDATE and triggers the redraw.
                    if (!allCity.isEmpty()) {
                        mHandler.sendEmptyMessage(CITY_LIST_HAS_UPDATE);
                    }
                    // The list is persisted after the in-memory swap, off the main thread.
                    insertToDB(cities);
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                if (null != callback)
                    callback.onError(error);
            }
        });
    }

    /**
     * Replaces every stored city on a background thread: deleteAll, then a single
     * insert-or-replace transaction over the new list. Once it finishes, the next getAllCities
     * call sends the stored update time.
     */
    private void insertToDB(final Cities cities) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DaoUtils.getCityDao().deleteAll();
                DaoUtils.getCityDao().insertOrReplaceInTx(cities.getCities());
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectedCity(City city) {
        requestCity(city);
    }

    /**
     * Asks the server about the chosen city by its id as a string. A non-null reply is saved as
     * both the current and the last city before a screen is chosen, so checkCityState later shows
     * it in the title.
     */
    private void requestCity(City city) {
        showProgress("正在检测该城市是否开通服务...");
        CitiesRequest.getCityInfo("" + city.getId(), new com.galnorex.takeout.net.request.Callback<CityInfo>() {
            @Override
            public void onSuccess(CityInfo response) {
                hideProgress();
                if (null != response) {
                    LocationStorage.getInstance().saveCurCity(SwitchCityActivity.this, response);
                    LocationStorage.getInstance().saveLastCity(SwitchCityActivity.this, response);
                    // An isOpen value of "Y" means the city is served and gotoMain runs; any other
                    // value opens the supplier screen.
                    if (response.getIsOpen().equals("Y")) {
                        //开通服务了
                        gotoMain();
                    } else {
                        //当前城市没有开通服务，直接进入供求界面
                        noOpenCityGoSupplier();
                    }
                } else {
                    ToastUtils.show("请求失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                LogUtils.i(SwitchCityActivity.class, "-->" + error.getMessage());
                ToastUtils.show("请求失败");
            }
        });
    }

    /**
     * Tags the intent with activity_tag set to this activity's name. This activity is not finished
     * here, so it stays on the back stack.
     */
    protected void noOpenCityGoSupplier() {
        Intent intent = new Intent(this, SuppliersActivity.class);
        intent.putExtra("activity_tag", "SwitchCityActivity");
        startActivity(intent);
    }
}
