/*
 * Lists the logged-in user's favorite suppliers in a pull-to-refresh list, loaded page by page.
 * Each request carries the user id, the latitude and longitude from LocationStorage, and the page
 * number. Its callback replaces the list for page 1 or appends for later pages, and steps curPage
 * back when a later page fails. The edit toggle switches the adapter into edit mode; a delete from
 * the adapter arrives through onFavDel, removes the favorite on the server and, on success,
 * reloads page 1. Tapping a row opens that supplier's menu.
 */
package com.galnorex.takeout.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.FavoriteAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.models.suppliers.SupplierRoot;
import com.galnorex.takeout.net.request.FavoriteRequest;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

/**
 *我的收藏
 */
public class FavoriteActivity extends BaseActivity implements FavoriteAdapter.DeleteFavListener {

    @InjectView(R.id.favorite_actionbar_back)
    ImageView backBtn;

    @InjectView(R.id.favorite_actionbar_edit)
    TextView editBtn;

    @InjectView(R.id.act_favorite_listview)
    PtrListView pullToRefreshListView;

    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;

    @InjectView(R.id.empty_favorite_txt)
    TextView emptyView;

    private FavoriteAdapter favoriteAdapter;

    /**
     * Whether the adapter is in edit mode; onEditClick flips this flag and the button label
     * together.
     */
    private boolean isEdit;

    /**
     * Number of the last requested page: refreshPage resets it to 1, refreshNextPage advances it
     * before requesting, and failures on later pages step it back.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // finish() only schedules the close, so onCreate returns before the views and the request.
        if(!UserMananger.isLogin(this)){
            finish();
            return;
        }
        // Views are injected only for a logged-in user, and the list setup and the first request
        // depend on them.
        injectViews();
        initListView();
        showProgress();
        requestFavoriteList(1);
    }

    private void initListView(){
        favoriteAdapter = new FavoriteAdapter(this,this);

        // The list shows emptyView whenever the adapter has no rows.
        pullToRefreshListView.setEmptyView(emptyView);

        // Pull-down refresh is on from the start, while pull-up loading is off here and is also
        // switched off when page 1 comes back empty or a later page fails to parse.
        pullToRefreshListView.setPullRefreshEnable(true);
        pullToRefreshListView.setPullLoadEnable(false);
        pullToRefreshListView.setXListViewListener(new PtrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }

            @Override
            public void onLoadMore() {
                refreshNextPage();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter indexes, so position 1 opens adapter
                // item 0.
                SupplierNode node = (SupplierNode)favoriteAdapter.getItem(position - 1);
                IntentUtils.supplierToMenu(FavoriteActivity.this,node.getSupplierId(),node.getName());
            }
        });
        pullToRefreshListView.setAdapter(favoriteAdapter);
    }


    @Optional
    @OnClick(R.id.favorite_actionbar_back)
    public void onBackClick(){
        finish();
    }


    @Optional
    @OnClick(R.id.favorite_actionbar_edit)
    public void onEditClick(){
        if(!isEdit){
            isEdit = true;
            editBtn.setText("完成");
        }else {
            isEdit = false;
            editBtn.setText("编辑");
        }
        // The adapter is told the new mode right after the label changes, so the two stay in step.
        favoriteAdapter.setEditItem(isEdit);
    }


    //刷新第一页
    private void refreshPage() {
        curPage = 1;
        requestFavoriteList(curPage);
    }

    //加载下一页，刷新
    private void refreshNextPage() {
        ++curPage;
        requestFavoriteList(curPage);
    }

    // 显示进度框
    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.showProgress();
        }
    }

    // 隐藏进度框
    public void hideProgress() {
        if (progressLayout != null) {
            progressLayout.showContent();
        }
    }

    //显示错误提示信息
    public void showError(){
        if(progressLayout != null) {
            progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                @Override
                public void onReloadBtnClick() {
                }
            });
        }
    }




    /**
     * 请求我的收藏列表信息
     * @param pageNum 页码
     */
    private void requestFavoriteList(final int pageNum) {
        // A fresh first page scrolls back to the top and turns automatic loading on again.
        if (pageNum == 1) {
            pullToRefreshListView.setSelection(0);
            pullToRefreshListView.setAutoLoadEnable(true);
        }
        // pageNum is sent, and decides whether the data replaces or extends the list.
        FavoriteRequest.getFavorites(UserMananger.getUserId(this), LocationStorage.getInstance().getLatitude(this),
                LocationStorage.getInstance().getLongitude(this), pageNum, new com.galnorex.takeout.net.request.Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideProgress();
                        //返回的数据不含错误信息（ErrorMessage）
                        if (!response.contains("ErrorMessage")){
                            SupplierRoot supplierRoot = XmlUtils.toBean(response, SupplierRoot.class);

                            // loaded() stops the refresh and load-more indicators on every outcome
                            // of this callback.
                            loaded();
                            if (supplierRoot == null || supplierRoot.getSupplierList() == null) { // 返回数据为错误
                                // A response that does not parse into a supplier list undoes the
                                // page advance, e.g. a failed page 3 leaves curPage at 2, while a
                                // failed page 1 changes nothing.
                                if (pageNum > 1) {
                                    --curPage;
                                    pullToRefreshListView.setPullLoadEnable(false);
                                }
                            } else { // 正常
                                // Page 1 replaces the adapter's data, then shows or hides the
                                // empty text and the edit button depending on whether any favorite
                                // is left.
                                if (pageNum == 1) {
                                    if (supplierRoot.getSupplierList().isEmpty()) {
                                        if (pullToRefreshListView != null) {
                                            pullToRefreshListView.setPullLoadEnable(false);
                                        }
                                    }
                                    favoriteAdapter.fitData(supplierRoot.getSupplierList());
                                    if (favoriteAdapter.getCount() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        editBtn.setVisibility(View.GONE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                        editBtn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Later pages are appended after the rows already shown.
                                    favoriteAdapter.appendToList(supplierRoot.getSupplierList());
                                }
                            }
                        } else {
                            loaded();
                            if (pageNum > 1) {
                                --curPage;
                            }
                            ToastUtils.showOtherError();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        hideProgress();
                        loaded();
                        // Here the rollback checks curPage rather than pageNum, so any network
                        // failure while curPage is above 1 lowers it by one.
                        if (curPage > 1) {
                            --curPage;
                        }
                        ToastUtils.show(FavoriteActivity.this,"数据加载失败，请检查网络");
                    }
                });
    }

    /**
     * The null check covers callbacks that arrive after the list field has been cleared.
     */
    private void loaded() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.stopRefresh();
            pullToRefreshListView.stopLoadMore();
        }
    }




    @Override
    public void onFavDel(String supId) {
        FavoriteRequest.removeFavorite(supId, UserMananger.getUserId(this), new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!response.equalsIgnoreCase("error")){
                    MsgResult msgResult = XmlUtils.toBean(response,MsgResult.class);
                    if (msgResult == null) {
                        ToastUtils.show("未知错误");
                        return;
                    }
                    if (msgResult.getMessage().equals("success")){
                        requestFavoriteList(1);
                    }
                    ToastUtils.show(msgResult.getResult());
                }else {
                    ToastUtils.show("未知错误");
                }
            }
            @Override
            public void onError(VolleyError error) {
                ToastUtils.show("删除失败,网络异常");
            }
        });
    }
}
