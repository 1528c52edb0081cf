/*
 * Lists recommended dishes for the current city page by page in a pull-to-refresh list, and opens
 * a dish's URL in SupplierWebActivity when it is tapped. onCreate shows the progress view and
 * requests page 1. Pulling down resets curPage to 1 and loading more increments it, and both go
 * through requestRecommend. That method parses the XML reply into RecommendDishes and then either
 * replaces the adapter's list for page 1 or appends to it for later pages. curPage is shared by
 * the paging methods and the callbacks, which step it back when a later page fails or comes back
 * empty.
 */
package com.galnorex.takeout.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.RecommendDishAdapter;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.models.homerecomm.RecommendDish;
import com.galnorex.takeout.models.homerecomm.RecommendDishes;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.HomeAdsRequest;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

import java.util.List;

public class RecommendDishActivity extends BaseTitleActivity {

    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    
    @InjectView(R.id.act_recomm_listview)
    PtrListView pullToRefreshListView;
    
    RecommendDishAdapter adapter;
    /**
     * Holds the page last requested. It starts at 1 to match the first request made in onCreate.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_dish);
        // setContentView has to come first so that the ids can be found. Injection has to come
        // before initListView and progressLayout use the fields.
        injectViews();
        initListView();
        progressLayout.showProgress();
        requestRecommend(1);
    }

    private void initListView() {
        adapter = new RecommendDishAdapter(this);
        pullToRefreshListView.setPullRefreshEnable(true);
        // Load-more starts disabled. showLoadMore switches it on only once the first page has 20
        // or more items.
        pullToRefreshListView.setPullLoadEnable(false);
        pullToRefreshListView
                .setXListViewListener(new PtrListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        refreshPage();
                    }

                    @Override
                    public void onLoadMore() {
                        refreshNextPage();
                    }
                });
        pullToRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // The offset of one assumes a single header row ahead of the adapter's
                        // items, so list position 1 maps to adapter item 0.
                        RecommendDish dish = adapter
                                .getItem(position - 1);
                        Bundle bundle = new Bundle();
                        // SupplierWebActivity gets the dish URL and uses the short description as
                        // its title, under the keys web_url and web_title.
                        bundle.putString("web_url", dish.getUrl());
                        bundle.putString("web_title", dish.getSimpleDesc());
                        IntentUtils.openActivity(RecommendDishActivity.this,
                                SupplierWebActivity.class, bundle);
                    }
                });
        pullToRefreshListView.setAdapter(adapter);
    }

    private void refreshPage() {
        curPage = 1;
        requestRecommend(curPage);
    }

    private void refreshNextPage() {
        curPage++;
        requestRecommend(curPage);
    }

    private void requestRecommend(final int pageNum) {
        HomeAdsRequest.getRecommend(LocationStorage.getInstance().getCityId(),
                String.valueOf(pageNum), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // loaded stops both the refresh and load-more indicators before any branch
                        // runs, so neither spinner is left running whatever the outcome.
                        loaded();
                        // A reply that contains ErrorMessage counts as a failure even though the
                        // request succeeded, and it shows the error view for that page.
                        if (!response.contains("ErrorMessage")) {
                            if (progressLayout != null) {
                                progressLayout.showContent();
                            }
                            RecommendDishes recommDishes = XmlUtils.toBean(
                                    response, RecommendDishes.class);
                            // When the XML yields no RecommendDishes or no dish list, nothing else
                            // changes: the list keeps its old items behind the content view.
                            if (recommDishes != null
                                    && recommDishes.getDishList() != null) {
                                List<RecommendDish> dishList = recommDishes
                                        .getDishList();
                                if (pageNum == 1) {
                                    if (!dishList.isEmpty()
                                            && pullToRefreshListView != null) {
                                        // Integer.parseInt("20") is 20. A first page of 20 or more
                                        // items enables load-more, while for example 12 items
                                        // leaves it off.
                                        if (dishList.size() >= Integer
                                                .parseInt("20")) {
                                            showLoadMore(true);
                                        } else {
                                            showLoadMore(false);
                                        }
                                    } else {
                                    	// An empty first page disables load-more and shows a
                                    	// toast. The adapter is still refreshed below with the
                                    	// empty list, which clears the old items.
                                    	showLoadMore(false);
                                        ToastUtils
                                                .show("暂无推荐");
                                    }
                                    adapter.refresh(dishList);
                                } else {
                                    // An empty later page steps curPage back to the last page that
                                    // had items, and load-more is switched off. For example, an
                                    // empty page 3 leaves curPage at 2.
                                    if (dishList.isEmpty() && pageNum > 1) {
                                        curPage -= 1;
                                        showLoadMore(false);
                                    }
                                    adapter.appendToList(dishList);
                                }
                            }
                        } else {
                            ToastUtils.showOtherError();
                            showError(pageNum);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        loaded();
                        // On failure curPage steps back unless it is already 1. For example, a
                        // failed page 3 leaves curPage at 2, so the next load-more asks for page 3
                        // again.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        showError(pageNum);
                    }
                });
    }

    private void showLoadMore(boolean flag) {
        // Both helpers check the list field for null so that a late callback does not touch a view
        // that was never set.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setPullLoadEnable(flag);
        }
    }

    private void loaded() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.stopRefresh();
            pullToRefreshListView.stopLoadMore();
        }
    }

    // 显示错误
    private void showError(final int pageNum) {
        // The error view covers the list for any failed page, including later ones, and its reload
        // button re-requests that page.
        progressLayout
                .showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                    @Override
                    public void onReloadBtnClick() {
                        progressLayout.showProgress();
                        // Reload retries the page that failed, and curPage moves forward to it
                        // again after a rolled-back failure.
                        curPage = pageNum;
                        requestRecommend(pageNum);
                    }
                });
    }
}
