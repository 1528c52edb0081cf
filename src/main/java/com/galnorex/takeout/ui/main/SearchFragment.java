/*
 * Runs the home search screen: the user picks shop-name or dish-name mode from a popup, types into
 * the search box, sees matching past searches and hot keywords, and opens a result screen.
 * onViewCreated shows the progress view, builds the popup, installs the search box listeners and
 * the adapters, then starts two HTTP requests whose callbacks fill the recommendation pager and
 * the hot-keyword list. The mode exists only as the text of searchTypeTxt, and history filtering,
 * history saving, the hot-keyword URL and the result intent all compare that text with "店名".
 * Touching the box enters editing state, and the search button leaves it.
 */
package com.galnorex.takeout.ui.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SearchHistoryAdapter;
import com.galnorex.takeout.adapters.SearchHotAdapter;
import com.galnorex.takeout.adapters.SearchRecommendAdapter;
import com.galnorex.takeout.adapters.SearchRecommendGridAdapter;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.models.search.SearchSupplier;
import com.galnorex.takeout.models.search.SearchSuppliers;
import com.galnorex.takeout.models.search.TopSearch;
import com.galnorex.takeout.models.search.TopSearchItem;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.search.SearchHistory;
import com.galnorex.takeout.ui.search.SupplierSearchResult;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ClearEditText;
import com.galnorex.takeout.view.NoScrollGridView;
import com.galnorex.takeout.view.NoScrollListView;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class SearchFragment extends BaseFragment {

    /**
     * Package-private so the view injector in the same package can assign these fields directly.
     */
    @InjectView(R.id.search_actionbar_type)
    TextView searchTypeTxt;
    @InjectView(R.id.search_actionbar_search_et)
    ClearEditText searchEt;
    @InjectView(R.id.search_actionbar_btn)
    TextView searchBtn;

    @InjectView(R.id.search_history_list)
    ListView historyLv;

    @InjectView(R.id.search_hot_list)
    NoScrollListView hotLv;

    @InjectView(R.id.fg_main_search_recommend)
    ViewPager mRecommendViewPager;
    @InjectView(R.id.fg_main_search_recommend_circle)
    CirclePageIndicator circlePageIndicator;

    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;

    /**
     * Mode picker; created once in initPop and after that only shown or dismissed.
     */
    private PopupWindow searchTypePop;
    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;

    /**
     * Set only when a recommendation response has at least one supplier, so it stays null until
     * initGrid has something to lay out.
     */
    private List<SearchSupplier> recommendSupplierList;

    /**
     * One grid page per four recommended suppliers, rebuilt by initGrid and handed to the pager
     * adapter.
     */
    private List<GridView> gridViews = new ArrayList<>();

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress stays up until the recommendation request ends; both its success and error
        // callbacks call showContent.
        progressLayout.showProgress();
        initPop();
        initSearch();
        // initAdapters creates historyAdapter before its own filterData("") call, and both
        // adapters exist before the requests whose callbacks refresh hotAdapter.
        initAdapters();
        requestRecommend();
        requestHotKeyWord();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fg_main_search;
    }

    @OnClick(R.id.search_actionbar_type)
    @Optional
    public void onSearchTypeSelected() {
        // Shows only when not already showing, so repeated taps don't reopen it; it drops down
        // under the type label.
        if (searchTypePop != null && !searchTypePop.isShowing()) {
            searchTypePop.showAsDropDown(searchTypeTxt);
        }
    }

    private void initPop() {
        // Inflated with no parent; its size comes from the MATCH_PARENT values passed to
        // createPop. A tap on the background, outside the two option rows, dismisses it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_type, null);
        TextView supplierNameTxt = ButterKnife.findById(v, R.id.search_type_supplier_name);
        TextView dishNameTxt = ButterKnife.findById(v, R.id.search_type_dish_name);
        supplierNameTxt.setOnClickListener(typeListener);
        dishNameTxt.setOnClickListener(typeListener);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmisPop();
            }
        });
        searchTypePop = createPop(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Switching mode relabels the type text, clears the box, sets a matching hint, reloads hot
     * keywords for the new mode and closes the popup.
     */
    private View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_type_supplier_name:
                    searchTypeTxt.setText("店名");
                    // The label is already set, so the filterData call fired by clearing the box
                    // lists the history of the new mode.
                    searchEt.setText("");
                    searchEt.setHint("点击输入店名");
                    break;
                case R.id.search_type_dish_name:
                    searchTypeTxt.setText("菜名");
                    searchEt.setText("");
                    searchEt.setHint("点击输入菜名");
                    break;

            }
            // Refetches hot keywords for whichever mode the label now shows.
            requestHotKeyWord();
            dissmisPop();
        }
    };

    @OnClick(R.id.search_actionbar_btn)
    @Optional
    public void onSearchBtnClick() {
        // Hides the keyboard and drops focus first, then restores the idle layout. Hiding the
        // search button is what lets the next touch on the box enter search state again.
        setSearchEditable(false);
        cancelSearch();
    }

    /**
     * 触摸搜索框
     */
    private void touchSearch() {
        // Editing state: the history list takes the place of the progress/content area, and the
        // visible search button stops the touch listener from resetting the box again.
        progressLayout.setVisibility(View.GONE);
        historyLv.setVisibility(View.VISIBLE);
        searchBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 取消搜索
     */
    private void cancelSearch() {
        progressLayout.setVisibility(View.VISIBLE);
        searchBtn.setVisibility(View.INVISIBLE);
        historyLv.setVisibility(View.GONE);
    }


    /**
     * 初始化搜索相关
     */
    private void initSearch() {
        if (searchTypeTxt.getText().toString().equals("店名")) {}
        // Returns false so the edit text still handles the touch itself, placing the cursor and
        // opening the keyboard, after the state switch.
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //搜索按钮未显示时进入搜索状态
                if (searchBtn.getVisibility() != View.VISIBLE) {
                    // Entering search state drops any leftover text, which reruns filterData with
                    // an empty filter and shows the full history.
                    searchEt.setText("");
                    setSearchEditable(true);
                    touchSearch();
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters history on each change; e.g. typing "ric" keeps "fried rice" and drops
                // "noodles".
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索请求
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware search key; event can be null
                // for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    String type;
                    if (searchTypeTxt.getText().toString().equals("店名")){
                        type="supplier";
                        SearchHistory.getInstance().saveSearchHistory(SearchFragment.this.getActivity(),"supplier", searchEt.getText().toString());
                    }
                    else {
                        type="dish";
                        SearchHistory.getInstance().saveSearchHistory(SearchFragment.this.getActivity(),"dish", searchEt.getText().toString());
                    }

                    SearchHistory.getInstance().saveSearchHistory(SearchFragment.this.getActivity(),type, searchEt.getText().toString());
                    doSearch(searchEt.getText().toString());
                    // Returning true consumes the action so the IME does not handle it further.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void doSearch(String keyword) {
        // The result screen receives the mode as "supplier" or "dish" plus the keyword, and is
        // started from the host activity.
        Intent intent = new Intent(getActivity(), SupplierSearchResult.class);
        if (searchTypeTxt.getText().toString().equals("店名"))
            intent.putExtra("search_type", "supplier");
        else intent.putExtra("search_type", "dish");
        intent.putExtra("keyword",keyword);
        getActivity().startActivity(intent);
    }

    /**
     * 设置搜索框是否可编辑
     */
    private void setSearchEditable(boolean isEditable) {
        if (isEditable) {
            // setFocusable(false) in the other branch also clears focusable-in-touch-mode, so both
            // are restored before requestFocus can succeed.
            searchEt.setFocusableInTouchMode(true);
            searchEt.setFocusable(true);
            searchEt.requestFocus();
        } else {
            // Once focusability is off, the box can't regain focus until a touch passes through
            // the true branch.
            CommonUtils.hideKeyBoard(getActivity());
            searchEt.clearFocus();
            searchEt.setFocusable(false);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        hotAdapter = new SearchHotAdapter(getActivity());
        hotLv.setAdapter(hotAdapter);
        historyAdapter = new SearchHistoryAdapter(getActivity());
        historyLv.setAdapter(historyAdapter);
        // Fills the history list with every stored entry of the current mode before any typing.
        filterData("");
        hotLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopSearchItem item = hotAdapter.getItem(position);
                // A hot keyword searches at once without changing the box, while a history entry
                // below is first copied into the box.
                doSearch(item.getContent());
            }
        });
        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String word = historyAdapter.getItem(position);
                searchEt.setText(word);
                doSearch(word);
            }
        });
    }


    /**
     * 关闭弹窗
     */
    private void dissmisPop() {
        if (searchTypePop != null && searchTypePop.isShowing()) {
            searchTypePop.dismiss();
        }
    }

    private PopupWindow createPop(View popView, int layout_width, int layout_height) {
        final PopupWindow mPop = new PopupWindow(popView, layout_width, layout_height);
        // A non-null background lets PopupWindow react to outside touches and the back key on
        // older platform versions.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setAnimationStyle(android.R.style.Animation_Dialog);
        mPop.update();
        mPop.setTouchable(true);
        mPop.setFocusable(true);
        // Touches outside the popup dismiss it and are consumed; other touches pass through to the
        // popup's own views.
        mPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        return mPop;
    }

    /**
     * 初始化推荐网格
     */
    private void initGrid() {

        // Example: 10 suppliers give ceil(10 / 4f) = 3 pages. The float divisor matters, because
        // integer 10 / 4 = 2 would drop the last two suppliers.
        int size = recommendSupplierList.size();
        // 根据商家个数计算页数，每页显示4个
        int pageCount = (int) Math.ceil(size / 4f);

        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            final NoScrollGridView gridView = new NoScrollGridView(activity);
            // Every page adapter gets the whole list plus its page index i.
            final SearchRecommendGridAdapter searchRecommendGridAdapter = new SearchRecommendGridAdapter(activity, recommendSupplierList, i);
            gridView.setAdapter(searchRecommendGridAdapter);
            gridView.setGravity(Gravity.CENTER);
            gridView.setClickable(true);
            gridView.setFocusable(true);
            // Four columns, matching the four suppliers per page counted above.
            gridView.setNumColumns(4); // 设置显示一行的数据个数
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Resolved through this page's adapter, the one built with index i, rather
                    // than through recommendSupplierList directly.
                    SearchSupplier supplier = (SearchSupplier) searchRecommendGridAdapter.getItem(position);
                    IntentUtils.supplierToMenu(getActivity(), supplier.getSupplierId(), supplier.getName());
                }
            });
            // gridViews is cleared above, so a second successful request replaces the old pages.
            gridViews.add(gridView);
        }
        // A new pager adapter on each call, and the indicator is rebound so its dots follow the
        // new page count.
        SearchRecommendAdapter pagerAdapter = new SearchRecommendAdapter(activity);
        pagerAdapter.refresh(gridViews);
        mRecommendViewPager.setAdapter(pagerAdapter);
        circlePageIndicator.setViewPager(mRecommendViewPager);
    }

    /**
     * 过滤历史数据
     */
    private void filterData(String filterStr) {
        // Matching is a case-sensitive substring test. With no stored history the adapter gets an
        // empty list; with an empty filter it gets the full history of the mode.
        List<String> filterHistoryList = new ArrayList<>();
        String type;
        if (searchTypeTxt.getText().toString().equals("店名"))
            type="supplier";
        else type="dish";
        List<String> historyList = SearchHistory.getInstance().getSearchHistory(getActivity(),type);
        //没有搜索历史
        if (historyList == null) {
            filterHistoryList.clear();
            historyAdapter.refresh(filterHistoryList);
            //如果搜索框为空，又或者有数据时搜索框的内容匹配
        } else {
            if (TextUtils.isEmpty(filterStr)) {
                filterHistoryList.clear();
                filterHistoryList.addAll(historyList);
            } else {
                filterHistoryList.clear();
                for (String historyStr : historyList) {
                    // Example: filter "ice" keeps "fried rice" and "iced tea".
                    if (historyStr.indexOf(filterStr.toString()) != -1) {
                        filterHistoryList.add(historyStr);
                    }
                }
            }
            historyAdapter.refresh(filterHistoryList);
        }
    }

    /**
     * 推荐网络请求
     */
    private void requestRecommend() {
        // City id is read from stored location each time the request is built.
        String url = String.format("http://www.takeout.example/takeout/supplierService/recommendedSupplier?cityId=%s", LocationStorage.getInstance().getCityId());
        LogUtils.i(SearchFragment.class, "url=" + url);
        HttpUtils.get(url, false, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // Ends the progress started in onViewCreated whether or not any supplier came
                // back.
                progressLayout.showContent();
                LogUtils.i(SearchFragment.class, "" + response);
                SearchSuppliers result = XmlUtils.toBean(response, SearchSuppliers.class);
                LogUtils.i(SearchFragment.class, "" + result.getRecommendSuppliers().size());
                // An empty list leaves recommendSupplierList and the pager as they were.
                if (result.getRecommendSuppliers().size() > 0) {
                    recommendSupplierList = result.getRecommendSuppliers();
                    initGrid();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressLayout.showContent();
            }
        });
    }

    /**
     * 网络请求搜索热字
     */
    private void requestHotKeyWord() {

        // Defaults to dish, and uses supplier only when the label reads exactly "店名".
        String url = getHotUrl("dish");
        if (searchTypeTxt.getText().toString().equals("店名"))
        url=getHotUrl("supplier");
        HttpUtils.get(url, false, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(SearchFragment.class, "" + response);
                TopSearch topSearch = XmlUtils.toBean(response, TopSearch.class);
                // A response with no items clears the list, so keywords from the previous mode
                // don't stay visible.
                if (topSearch.getItems() != null) {
                    hotAdapter.refresh(topSearch.getItems());
                } else {
                    hotAdapter.clear();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    private String getHotUrl(String type) {
        return String.format("http://www.takeout.example/takeout/supplierService/topSearch?type=%s&cityId=%s", type, LocationStorage.getInstance().getCityId());
    }
}
