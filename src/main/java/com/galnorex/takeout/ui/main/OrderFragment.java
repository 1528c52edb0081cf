/*
 * Shows the user's orders. Once the view exists, initView wires the adapter, empty view and
 * pull-to-refresh, then refresh requests the list. Each response is parsed from XML into
 * orderList, whose items replace the adapter's contents. Logged-in users are queried by customer
 * id, guests by the order ids kept in local storage. Tapping a row opens that order's detail for a
 * result the hosting activity handles.
 */
package com.galnorex.takeout.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.OrderListAdapter;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.order.OrderList;
import com.galnorex.takeout.models.order.OrderListItem;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.order.OrderDetailActivity;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.OrderStorage;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class OrderFragment extends BaseFragment {

    private OrderListAdapter adapter;

    @InjectView(R.id.fg_order_lv)
    PtrListView mListView;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.empty_order_list)
    TextView emptyView;

    private int curPage = 1;

    /**
     * Last parsed response; while null, a request shows the spinner and a failure shows the error
     * view instead of the old list.
     */
    OrderList orderList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Returns a new instance on each call; MainActivity keeps the one it adds.
     */
    public static OrderFragment getInstance(){
        return new OrderFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The first load runs only after views are bound, since refresh uses progressLayout.
        refresh();
    }

    /**
     * Called by MainActivity on tab return and after an order detail closes; it always shows the
     * spinner, unlike pull-to-refresh, which calls requestOrderList directly.
     */
    public void refresh(){
        progressLayout.showProgress();
        requestOrderList();
    }

    private void initView(){
        adapter = new OrderListAdapter(getActivity());
        mListView.setAdapter(adapter);

        progressLayout.showProgress();
        mListView.setEmptyView(emptyView);

        mListView.setPullRefreshEnable(true);
        // Only pull-down refresh is on and onLoadMore is empty, so the whole list is fetched each
        // time.
        mListView.setPullLoadEnable(false);

        mListView.setXListViewListener(new PtrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                requestOrderList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is offset by one, so row 1 maps to adapter item 0.
                OrderListItem item = adapter.getItem(position - 1);
                Bundle b = new Bundle();
                b.putString("order_id", item.getOrderId());
                b.putString("activity_tag","main");
                // The result goes to the hosting activity, whose RESULT_ORDER_DETAIL_CLOSE branch
                // refreshes this list when it is current.
                IntentUtils.openActivityForResult(getActivity(), OrderDetailActivity.class, b, Consts.REQUEST_FROM_MAIN);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fg_main_order;
    }

    private void requestOrderList(){
        if(orderList ==null){
            progressLayout.showProgress();
        }
        Bundle params = new Bundle();
        // Logged-in users are queried by customer_id; guests send the locally kept order ids in
        // whatever form OrderStorage returns them.
        if(UserMananger.isLogin(getActivity())){
            params.putString("customer_id",UserMananger.getUserId(getActivity()));
        }else{
            LogUtils.i(OrderFragment.class,"orderids="+OrderStorage.getInstance().getOrderIds(getActivity()));
            params.putString("ids",OrderStorage.getInstance().getOrderIds(getActivity()));
        }
        String url = HttpUrls.TAKEOUT_ORDER_LIST_URL + "?" + CommonUtils.buildParams(params);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {

                // Every success stops the pull animation and replaces the adapter's contents; a
                // null or empty parse passes null to the adapter.
                progressLayout.showContent();
                mListView.stopRefresh();
                orderList = XmlUtils.toBean(response, OrderList.class);
                if(orderList==null||orderList.getOrderListItems()==null||orderList.getOrderListItems().isEmpty()){
                    adapter.refresh(null);
                }else{
                    adapter.refresh(orderList.getOrderListItems());
                }
                // Visibility follows the adapter's count after refreshing, not the parsed result.
                if(adapter.getCount()==0){
                    emptyView.setVisibility(View.VISIBLE);

                }else{
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                mListView.stopRefresh();
                // An error view appears only when nothing has loaded yet. Its reload button
                // repeats the same request. Otherwise the old list is shown again.
                if(orderList==null)
                progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                    @Override
                    public void onReloadBtnClick() {
                        requestOrderList();
                    }
                });
                else progressLayout.showContent();
            }
        });
    }

}
