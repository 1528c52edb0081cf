/*
 * Builds a home screen: a pull-to-refresh list whose header holds an ad carousel, three shortcut
 * buttons and a grid of topics, above a list of recommended items. Each round sends three HTTP
 * requests, for carousel ads, recommended ads and topics. Each success parses XML into a field and
 * posts REQ_OK to handler, which fills the UI once the third success arrives. A round counter lets
 * late answers from an earlier round be ignored. City changes arrive through EventBus, and city
 * and search taps are passed to the host activity through HomeFragmentCallback.
 */
package com.galnorex.takeout.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.HomeAdsAdapter;
import com.galnorex.takeout.adapters.HomeRecommendAdapter;
import com.galnorex.takeout.adapters.HomeSubjectAdapter;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.location.LocationUtils;
import com.galnorex.takeout.models.Ads;
import com.galnorex.takeout.models.Issue;
import com.galnorex.takeout.models.Issues;
import com.galnorex.takeout.net.request.HomeAdsRequest;
import com.galnorex.takeout.ui.city.SwitchCityActivity;
import com.galnorex.takeout.ui.suppliers.SuppliersActivity;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.NoScrollGridView;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.indicator.CirclePageIndicator;
import com.galnorex.takeout.view.vp.AutoScrollViewPager;
import com.galnorex.takeout.view.xlv.PtrListView;

import de.greenrobot.event.EventBus;

/**
 * Lint's fragment-constructor check is silenced; instances come from getInstance, which calls the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

    /**
     * Filled by the view injector's inject from the fragment layout and set back to null by its
     * reset.
     */
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.fg_main_home_listview)
    PtrListView mPullRefreshListView;
    @InjectView(R.id.main_actionbar_title_city)
    TextView citySelected;
    @InjectView(R.id.main_actionbar_title_search)
    TextView searchBtn;
    /**
     * The message code that each successful request posts to handler.
     */
    private static final int REQ_OK = 1;
    private View topAdsView;
    /**
     * Selects which field requestAds fills and which type value it sends.
     */
    private static final int TYPE_ADS = 2;
    private static final int TYPE_RECOMMEND = 3;
    /**
     * Successful answers in the current round, from 0 to 3; the UI is filled when it reaches 3.
     */
    private int countLoad = 0;
    // Each requestAll starts a new round; answers of an earlier round are dropped.
    private int round = 0;
    /**
     * Parsed answers; fitUI reads ads and recommendAds without a null check, so it may run only
     * after both of this round's ad requests succeed.
     */
    private Ads ads;
    private Ads recommendAds;
    private Issues issues;
    private HomeRecommendAdapter homeRecommendAdapter;
    private NoScrollGridView subjectGrid;
    private HomeSubjectAdapter homeSubjectAdapter;

    /**
     * Header views, found inside topAdsView by initUI because the header is inflated apart from
     * the fragment layout.
     */
    AutoScrollViewPager viewPager;
    CirclePageIndicator indicator;
    TextView hotRestaurant;
    TextView hotFood;
    TextView hotMore;

    /**
     * The host activity as cast in onAttach; it is null before then, which is why the click
     * handlers check it.
     */
    private HomeFragmentCallback callback;

    public interface HomeFragmentCallback {
        void onCityClicked();
        void onSearchClicked();
    }

    /**
     * One listener serves all three header shortcuts and dispatches on the view id.
     */
    private View.OnClickListener hotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            String pinyin = "";
            switch (v.getId()) {
                case R.id.fragment_main_home_restaurant:
                    intent.setClass(getActivity(), SuppliersActivity.class);
                    // Starting the activity from the fragment sends any result back to this
                    // fragment, with request code 0.
                    getActivity().startActivityFromFragment(HomeFragment.this, intent, 0);
                    break;
                case R.id.fragment_main_home_food:
                    IntentUtils.openActivityNoAnim(getActivity(), RecommendDishActivity.class);
                    break;
                case R.id.fragment_main_home_more:
                    // One city name is replaced by another before the name is turned into pinyin
                    // for the web page's city parameter.
                    if (LocationStorage.getInstance().getLastCity(getActivity()).getName().equals("福清")) {
                        pinyin = CommonUtils.getPinYin("福州");
                    } else {
                        pinyin = CommonUtils.getPinYin(LocationStorage.getInstance().getLastCity(getActivity()).getName());
                    }
                    String url = String.format("http://m.lashou.com/list.php?cat=99&union-pid=YOUR_UNION_PID&union_sign=55&city=%s", pinyin);
                    LogUtils.i(HomeFragment.class, "团购：" + url);
                    IntentUtils.gotoWeb(getActivity(), "团购", url);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check keeps a second attach from registering this fragment again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The host activity must implement HomeFragmentCallback, or this cast throws
        // ClassCastException.
        callback = (HomeFragmentCallback) activity;
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more is turned off, so the list only refreshes.
        mPullRefreshListView.setPullLoadEnable(false);
        // Requests start before initUI, but their results reach fitUI only through handler's
        // message queue, so initUI has built the header and adapters before any fill.
        requestAll();
        initUI();
        if (LocationUtils.getLastCityInfo() != null) {
            citySelected.setText(LocationUtils.getLastCityInfo().getName());
        }
    }

    /**
     * Forwards the tap to the host activity; before onAttach it does nothing.
     */
    @Optional
    @OnClick(R.id.main_actionbar_title_city)
    public void onCityClicked() {
        if (callback != null) {
            callback.onCityClicked();
        }
    }

    @Optional
    @OnClick(R.id.main_actionbar_title_search)
    public void gotoSearch() {
        if (callback != null) {
            callback.onSearchClicked();
        }
    }

    /**
     * Delivered on the main thread by EventBus once a city is posted. A city marked "N" in
     * getIsOpen opens the suppliers screen; an open one reloads the home content for it. With no
     * city at all, the switch-city screen replaces the host activity.
     */
    public void onEventMainThread(PostedCityEvent event) {
        if (LocationUtils.getLastCityInfo() != null) {
            citySelected.setText(LocationUtils.getLastCityInfo().getName());
            if (LocationUtils.getLastCityInfo().getIsOpen().equals("N")) {
                Intent intent=new Intent(getActivity(), SuppliersActivity.class);
                intent.putExtra("activity_tag","SwitchCityActivity");
                startActivity(intent);
            } else {
                requestAll();
            }

        } else {

            // With no city known, the title shows a fixed failure text in place of a city name.
            citySelected.setText("定位失败");
            Intent intent=new Intent(getActivity(), SwitchCityActivity.class);
            intent.putExtra("activity_tag","SwitchCityActivity");
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fg_main_home;
    }

    private void initUI() {
        // The progress view stays up until handler sees a full round, or until showError replaces
        // it.
        progressLayout.showProgress();
        // The header is inflated with no parent and attached later by addHeaderView.
        topAdsView = LayoutInflater.from(activity).inflate(R.layout.fg_main_home_item_1, null);
        viewPager = ButterKnife.findById(topAdsView, R.id.fg_main_home_ads);
        indicator = ButterKnife.findById(topAdsView, R.id.fg_main_home_ads_circle);
        hotRestaurant = ButterKnife.findById(topAdsView, R.id.fragment_main_home_restaurant);
        hotFood = ButterKnife.findById(topAdsView, R.id.fragment_main_home_food);
        hotMore = ButterKnife.findById(topAdsView, R.id.fragment_main_home_more);

        hotRestaurant.setOnClickListener(hotListener);
        hotFood.setOnClickListener(hotListener);
        hotMore.setOnClickListener(hotListener);

        subjectGrid = ButterKnife.findById(topAdsView, R.id.fg_main_home_subject);
        homeSubjectAdapter = new HomeSubjectAdapter(activity);
        subjectGrid.setAdapter(homeSubjectAdapter);
        subjectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items of the topic adapter are Issue objects; the tap opens the issue's URL in a
                // web page titled with the issue's title.
                Issue issue = (Issue) homeSubjectAdapter.getItem(position);
                LogUtils.i(HomeFragment.class, "click issue" + issue.getTitle());
                IntentUtils.gotoWeb(getActivity(), issue.getTitle(), issue.getUrl());
            }
        });

        mPullRefreshListView.addHeaderView(topAdsView);
        // The header stays hidden until the first complete round fills it, so a half-filled
        // carousel is never shown.
        topAdsView.setVisibility(View.GONE);
        mPullRefreshListView.setXListViewListener(new PtrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull starts a new round of all three requests.
                requestAll();
            }

            @Override
            public void onLoadMore() {
            }
        });
        homeRecommendAdapter = new HomeRecommendAdapter(activity);
        mPullRefreshListView.setAdapter(homeRecommendAdapter);
    }


    /**
     * Called only from handler, after three successes in one round.
     */
    private void fitUI() {
        fitAdsUI();
        fitSubject();
        homeRecommendAdapter.refresh(recommendAds.getAds());
    }

    private void fitAdsUI() {
        // A new carousel adapter is made on every fill, and the indicator is bound to the pager
        // again so its dots match the new page count.
        HomeAdsAdapter homeAdsAdapter = new HomeAdsAdapter(activity);
        homeAdsAdapter.appList(ads.getAds());
        viewPager.setAdapter(homeAdsAdapter);
        indicator.setViewPager(viewPager);
    }

    private void fitSubject() {
        // Topics are optional here: a null parse result leaves the grid as it was.
        if (issues != null && issues.getIssues() != null) {
            homeSubjectAdapter.fitData(issues.getIssues());
        }

    }

    /**
     * Incrementing round invalidates callbacks still in flight, and removeMessages drops REQ_OK
     * messages queued but not yet handled. Example: round 1 has counted two answers when a pull
     * starts; round becomes 2 and the count 0, and the last reply from round 1 fails its round
     * check and is ignored.
     */
    private void requestAll() {
        round++;
        countLoad = 0;
        handler.removeMessages(REQ_OK);
        requestAds(TYPE_ADS);
        requestAds(TYPE_RECOMMEND);
        requestSubject();
    }

    private void requestAds(final int type) {
        // Captured so the callback can tell whether a newer requestAll has started since this
        // request was sent.
        final int thisRound = round;
        String url = "";
        Bundle params = new Bundle();
        if (type == TYPE_ADS) {
            params.putString("type", "广告轮播");
        } else {
            params.putString("type", "个性推荐");
        }
        // Both ad requests send the stored city id as cityId.
        params.putString("cityId", LocationStorage.getInstance().getCityId());

        url = "http://www.takeout.example/takeout/adService/getAds?" + CommonUtils.buildParams(params);
        LogUtils.i(HomeFragment.class, "获取广告数据：" + url);
        HttpUtils.get(url, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // A reply from an earlier round is ignored and posts no REQ_OK.
                if (thisRound != round) {
                    return;
                }
                LogUtils.i(HomeAdsRequest.class, "ad---\n" + response);
                switch (type) {
                    case TYPE_ADS:
                        ads = XmlUtils.toBean(response, Ads.class);
                        break;
                    case TYPE_RECOMMEND:
                        recommendAds = XmlUtils.toBean(response, Ads.class);
                        break;
                }

                handler.sendEmptyMessage(REQ_OK);
            }

            @Override
            public void onError(VolleyError error) {
                // Only a failure in the current round shows the error view; the failed request
                // posts nothing, so the round never reaches 3.
                if (thisRound == round) {
                    showError();
                }
            }
        });
    }

    private void requestSubject() {
        final int thisRound = round;
        // The topics request passes the same stored city id, but under the city parameter.
        String url = String.format("http://www.takeout.example/takeout/issueService/getIssue?city=%s&deviceType=android", LocationStorage.getInstance().getCityId());
        LogUtils.i(HomeFragment.class, "获取专题：" + url);
        HttpUtils.get(url, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (thisRound != round) {
                    return;
                }
                LogUtils.i(HomeAdsRequest.class, "IS---\n" + response);
                issues = XmlUtils.toBean(response, Issues.class);
                handler.sendEmptyMessage(REQ_OK);
            }

            @Override
            public void onError(VolleyError error) {
                if (thisRound == round) {
                    showError();
                }
            }
        });
    }

    /**
     * The error view replaces the content; its reload button shows progress again and starts a new
     * round.
     */
    private void showError() {
        progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
            @Override
            public void onReloadBtnClick() {
                progressLayout.showProgress();
                countLoad = 0;
                requestAll();
            }
        });
    }

    // Each of the three requests reports here; the UI is filled once all of them have answered.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_OK:
                    countLoad += 1;
                    LogUtils.i(HomeFragment.class, countLoad + "");
                    // Three requests each send one REQ_OK on success: ads, recommend and subject.
                    // The count is reset to 0 before filling and by requestAll, so a pull-to-refresh
                    // starts a new round of three. A failed request sends nothing, so a round with an
                    // error never reaches 3; reload starts the count again, and answers of the
                    // earlier round no longer count.
                    if (countLoad == 3) {
                        countLoad = 0;
                        fitUI();
                        // The header is shown here, on the first complete fill.
                        topAdsView.setVisibility(View.VISIBLE);
                        if (progressLayout != null) {
                            progressLayout.showContent();
                        }

                        if (mPullRefreshListView != null) {
                            // Ends the pull-to-refresh animation when a refresh round completes.
                            mPullRefreshListView.stopRefresh();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends city events for this fragment; they were delivered from onAttach
        // until now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
