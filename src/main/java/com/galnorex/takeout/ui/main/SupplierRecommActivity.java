/*
 * Shows recommended suppliers for an ad whose id comes from the launching intent, fetched with the
 * stored latitude and longitude. onCreate binds views, reads the ad id, sets up the list and
 * starts the first request. Pull-to-refresh, the change button and the error view's reload button
 * all call request again. Each callback stops the list's refresh state and replaces the progress
 * view with content or an error view.
 */
package com.galnorex.takeout.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.RecommAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.recommend.RecommendResult;
import com.galnorex.takeout.net.request.RecommendRequest;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

/**
 * 首页推荐
 */
public class SupplierRecommActivity extends BaseActivity {

    @InjectView(R.id.supplier_recomm_actionbar_title)
    TextView actionTitleTxt;

    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.act_recomm_listview)
    PtrListView ptrListView;

    private RecommAdapter adapter;

    /**
     * Replaced in onCreate by the "ad_id" extra, which is null when the intent lacks it.
     */
    String adId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_recomm);
        // Views must be bound before initView and request use them.
        injectViews();
        adId = getIntent().getStringExtra("ad_id");
        initView();
        request();
        progressLayout.showProgress();
    }

    @OnClick(R.id.supplier_recomm_actionbar_back)
    @Optional
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.supplier_recomm_actionbar_change)
    @Optional
    public void onChangeRecommend() {
        // With nothing listed yet the full-screen progress is shown; otherwise the list's own
        // refresh header runs while the old entries stay visible.
        if (adapter.isEmpty()) {
            progressLayout.showProgress();
        } else {
            ptrListView.autoRefresh();
        }
        request();
    }

    private void initView() {
        // Only pull-down refresh is used; onLoadMore is left empty.
        ptrListView.setPullLoadEnable(false);
        adapter = new RecommAdapter(this);
        ptrListView.setAdapter(adapter);
        ptrListView.setXListViewListener(new PtrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                request();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void request() {
        RecommendRequest.getRecomdLists(adId, LocationStorage.getInstance().getLatitude(this), LocationStorage.getInstance().getLongitude(this), new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                progressLayout.showContent();
                loaded();
                // A response containing "error" anywhere is only toasted, and the list keeps its
                // old entries.
                if (!response.contains("error")) {
                    RecommendResult result = XmlUtils.toBean(response, RecommendResult.class);
                    // A null parse result leaves the title and list unchanged.
                    if (result != null) {
                        actionTitleTxt.setText(result.getTitle());
                        adapter.refresh(result.getSuppliers().getSupplierList());
                    }
                } else {
                    ToastUtils.showOtherError();
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.showNetError();
                loaded();
                // Reload shows progress again and retries with the same ad id and location.
                progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                    @Override
                    public void onReloadBtnClick() {
                        progressLayout.showProgress();
                        request();
                    }
                });
            }
        });
    }

    private void loaded() {
        // Stops both the refresh and the load-more state, whichever the list is in.
        if (ptrListView != null) {
            ptrListView.stopRefresh();
            ptrListView.stopLoadMore();
        }
    }
}
