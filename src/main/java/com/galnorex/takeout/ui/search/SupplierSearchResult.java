/*
 * Shows paged search results for either suppliers or dishes, chosen by the "search_type" extra,
 * for the word in the "keyword" extra. onCreate binds views, reads the extras and requests page 1,
 * then sets up the list with the adapter that matches the type. More pages load automatically at
 * the end of the list. Each response is appended to the adapter, and a full page of 20 items keeps
 * loading enabled. curPage tracks the last page asked for and steps back when a later page fails
 * or comes back empty. Errors show a reload view that repeats the failed page.
 */
package com.galnorex.takeout.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SearchResultDishAdapter;
import com.galnorex.takeout.adapters.SuppliersAdapter;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.search.SearchDish;
import com.galnorex.takeout.models.search.SearchDishes;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.models.suppliers.SupplierRoot;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.SuppliersRequest;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class SupplierSearchResult extends BaseTitleActivity {
    /**
     * This is the last page requested. It starts at 1 because initIntent always asks for page 1
     * first.
     */
    private int curPage = 1;
    private SuppliersAdapter suppliersAdapter;
    private SearchResultDishAdapter dishAdapter;
    private String keyWord;
    @InjectView(R.id.act_search_result_listview)
    PtrListView pullToRefreshListView;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * The value "supplier" selects supplier search, and any other value is treated as a dish
     * search. The extra must be present, since equals is called on it in several places.
     */
    private String searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_search_result);
        injectViews();
        // initIntent must run before initListView, which reads searchType to pick the adapter.
        initIntent();
        initListView();
        showProgress();
    }

    private void initIntent() {
        searchType = getIntent().getStringExtra("search_type");
        keyWord = getIntent().getStringExtra("keyword");
        requestSearch(1);
    }

    @Override
    public void showProgress() {
        if (progressLayout != null)
            progressLayout.showProgress();
    }

    @Override
    public void hideProgress() {
        // Switches the layout from the progress view to the list content.
        if (progressLayout != null)
            progressLayout.showContent();
    }

    public void showError(final int pageNum) {
        if (progressLayout != null) {
            progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                @Override
                public void onReloadBtnClick() {
                    // The failed page is asked again, and the counter moves forward to it again.
                    curPage = pageNum;
                    requestSearch(pageNum);
                }
            });
        }
    }

    private void requestSearch(int pageNum) {
        if (searchType.equals("supplier")) {
            requestSupplierSearch(pageNum);
        } else {
            requestDishSearch(pageNum);
        }
    }

    private void initListView() {
        suppliersAdapter = new SuppliersAdapter(this);
        dishAdapter = new SearchResultDishAdapter(this);
        // Load-more starts off and is turned on only after a page with 20 results arrives.
        // Pull-to-refresh is never enabled, so onRefresh is never needed.
        pullToRefreshListView.setPullLoadEnable(false);
        pullToRefreshListView.setPullRefreshEnable(false);
        pullToRefreshListView.setAutoLoadEnable(true);
        pullToRefreshListView.setXListViewListener(new PtrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, and the callbacks move it back if
                // this page fails or is empty. Example: after page 2, curPage becomes 3 and page 3
                // is requested.
                curPage++;
                if (searchType.equals("supplier")) {
                    requestSupplierSearch(curPage);
                } else {
                    requestDishSearch(curPage);
                }
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchType.equals("supplier")) {
                    // List positions run one ahead of adapter indexes, so position 1 reads item 0.
                    SupplierNode supplierNode = (SupplierNode) suppliersAdapter.getItem(position - 1);
                    // Suppliers marked "Y" open their menu, and all others open the detail page.
                    if (supplierNode.getHasMenu().equals("Y")) {
                        IntentUtils.supplierToMenu(SupplierSearchResult.this, supplierNode.getSupplierId(), supplierNode.getName());
                    } else {
                        IntentUtils.supplierToDetail(SupplierSearchResult.this, supplierNode.getSupplierId(), supplierNode.getName());
                    }
                } else {
                    SearchDish dish = (SearchDish) dishAdapter.getItem(position - 1);
                    Intent intent = new Intent(SupplierSearchResult.this, SupplierMenuActivity.class);
                    LogUtils.i(SupplierMenuActivity.class, " -- id=" + dish.getId() + " name" + dish.getName());
                    // The menu screen gets the dish's supplier id and name, plus the dish id under
                    // "search_dish_id".
                    intent.putExtra("supplierId", dish.getSupplierId());
                    intent.putExtra("supplierName", dish.getSupplierName());
                    intent.putExtra("search_dish_id", dish.getId());
                    startActivity(intent);
                }
            }
        });

        if (searchType.equals("supplier")) {
            pullToRefreshListView.setAdapter(suppliersAdapter);
        } else {
            pullToRefreshListView.setAdapter(dishAdapter);
        }
    }

    /**
     * 获取商家搜索结果
     *
     * @param pageNum -- 页数
     */
    private void requestSupplierSearch(final int pageNum) {
        SuppliersRequest.getSuppliers(getParams(pageNum), new Callback<SupplierRoot>() {
            @Override
            public void onSuccess(SupplierRoot response) {
                hideProgress();
                // A missing list on a later page means there are no more results: the counter
                // returns to the last good page and loading stops. On page 1, it means nothing
                // matched, so only a toast is shown.
                if (response == null || response.getSupplierList() == null) {
                    if (pageNum > 1) {
                        curPage = curPage - 1;
                        pullToRefreshListView.setPullLoadEnable(false);
                    } else {
                        emptyTip();
                    }
                    return;
                }
                // A full page of 20, the pageSize sent in getParams, may have more behind it, so
                // loading stays on. A shorter page, say 13 items, is taken as the last one.
                if (response.getSupplierList().size() >= Integer.parseInt("20")) {
                    pullToRefreshListView.setPullLoadEnable(true);
                } else {
                    pullToRefreshListView.setPullLoadEnable(false);
                }
                // Results are appended, never replaced, so pages build up in request order.
                suppliersAdapter.appendToList(response.getSupplierList());
            }

            @Override
            public void onError(VolleyError error) {
                showError(pageNum);
                // The counter steps back only for later pages. Page 1 has no earlier page; the
                // reload button requests the failed page again.
                if (pageNum > 1) {
                    curPage = curPage - 1;
                }
            }
        });
    }

    /**
     * 获取菜品搜索数据
     */
    private void requestDishSearch(final int pageNum) {
        // The parameters from getParams become the query string of a GET request.
        String url = "http://www.takeout.example/takeout/dishService/searchDish?" + CommonUtils.buildParams(getParams(pageNum));
        LogUtils.i(SupplierSearchResult.class, "url=" + url);
        HttpUtils.get(url, false, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(SupplierSearchResult.class, "" + response);
                hideProgress();
                // The response body is parsed as XML into SearchDishes. A null result takes the
                // same path as a missing dish list.
                SearchDishes searchDishes = XmlUtils.toBean(response, SearchDishes.class);
                if (searchDishes == null || searchDishes.getDishList() == null) {
                    if (pageNum > 1) {
                        curPage = curPage - 1;
                        pullToRefreshListView.setPullLoadEnable(false);
                    } else {
                        emptyTip();
                    }
                    return;
                }
                if (searchDishes.getDishList().size() >= Integer.parseInt("20")) {
                    pullToRefreshListView.setPullLoadEnable(true);
                } else {
                    pullToRefreshListView.setPullLoadEnable(false);
                }
                dishAdapter.append(searchDishes.getDishList());
            }

            @Override
            public void onError(VolleyError error) {
                // The reload view and the page rollback work as in the supplier search.
                showError(pageNum);
                if (pageNum > 1) {
                    curPage = curPage - 1;
                }
            }
        });
    }

    /**
     * Builds the parameters shared by both searches: city and position from LocationStorage, the
     * keyword as "qtxt", and a fixed page size of 20. That size matches the full-page check in
     * both success callbacks.
     */
    private Bundle getParams(int pageNum) {
        Bundle params = new Bundle();
        params.putString("cityId", LocationStorage.getInstance().getCityId());
        params.putString("page", String.valueOf(pageNum));
        params.putString("pageSize", "20");
        params.putString("latitude", LocationStorage.getInstance().getLatitude(this));
        params.putString("longitude", LocationStorage.getInstance().getLongitude(this));
        params.putString("qtxt", keyWord);
        return params;
    }

    private void emptyTip() {
        // Reached only when page 1 comes back with no list.
        ToastUtils.show("没有搜索到您要的内容");
    }
}
