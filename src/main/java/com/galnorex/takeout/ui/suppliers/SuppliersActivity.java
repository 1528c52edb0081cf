/*
 * Runs the supplier list screen: a pull-to-refresh list of suppliers for the stored city and
 * location, filtered by area, category, sort order and coupon type. requestCond loads the filter
 * options into adapters shown in a single popup. requestSupplierList sends the current filter
 * fields and page number and loads or appends results. The filter buttons call btnSelected, which
 * picks which menu the popup shows and opens or closes it. A choice in a menu updates the filter
 * fields, and then requestFromCond refreshes the button labels and reloads page 1. curPage is
 * shared by pull-to-refresh, load-more and the response callbacks, and failed page loads roll it
 * back.
 */
package com.galnorex.takeout.ui.suppliers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SupplierCondAreaLeftAdapter;
import com.galnorex.takeout.adapters.SupplierCondAreaRightAdapter;
import com.galnorex.takeout.adapters.SupplierCondCategoryAdapter;
import com.galnorex.takeout.adapters.SupplierCondCouponAdapter;
import com.galnorex.takeout.adapters.SupplierCondSortAdapter;
import com.galnorex.takeout.adapters.SuppliersAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.suppliers.SupplierCondAreaNode;
import com.galnorex.takeout.models.suppliers.SupplierCondBaseNode;
import com.galnorex.takeout.models.suppliers.SupplierCondCouponsNode;
import com.galnorex.takeout.models.suppliers.SupplierCondSortNode;
import com.galnorex.takeout.models.suppliers.SupplierCondsRoot;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.models.suppliers.SupplierRoot;
import com.galnorex.takeout.net.MainThread;
import com.galnorex.takeout.net.request.SuppliersRequest;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.xlv.PtrListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuppliersActivity extends BaseActivity {

    /**
     * Id given to the synthetic "all areas" row that buildAreacond puts first in the left area
     * list.
     */
    private static final String AREA_ALL_ID = "-1";

    private static final String CATEGORY_ALL_ID = "-1";

    private static final String SORT_ALL_ID = "-1";

    /**
     * Coupon type meaning "no coupon filter": requestSupplierList leaves couponType out of the
     * request, and requestFromCond shows the default label.
     */
    private static final String COUPON_ALL_ID = "-1";

    @InjectView(value = R.id.act_suppliers_listview)
    PtrListView pullToRefreshListView;

    @InjectView(value = R.id.act_suppliers_actionbar)
    MyActionBar actionbar;

    @InjectView(R.id.act_suppliers_condition)
    LinearLayout conditionView;

    @InjectView(R.id.act_suppliers_condition_areas)
    TextView areaBtn;

    @InjectView(R.id.act_suppliers_condition_type)
    TextView categoryBtn;

    @InjectView(R.id.act_suppliers_condition_sort)
    TextView sortBtn;

    @InjectView(R.id.act_suppliers_condition_coupon)
    TextView couponBtn;

    @InjectView(R.id.progress_layout)
    View progressLayout;

    private static final int CHECK_AREA = 0;

    private static final int CHECK_CATEGORY = 1;

    private static final int CHECK_SORT = 2;

    private static final int CHECK_COUPON = 3;

    /**
     * Which menu the popup is showing (one of the CHECK_ constants). The oneMenu click handler
     * reads it to decide how to interpret a tapped row.
     */
    private int curSelectedCond = 0;

    /**
     * The menu shown the last time a button was tapped; btnSelected compares it with
     * curSelectedCond to tell a switch to another filter from a second tap on the same button.
     */
    private int lastSelectedCond = 0;

    RelativeLayout conditionClose;

    private PopupWindow popupWindow;

    private ListView oneMenu;

    private ListView rightMenu;

    private ListView leftMenu;

    private LinearLayout areaViewLayout;

    /**
     * Left area rows: the synthetic "all" node at index 0, then the server's areas.
     */
    private List<SupplierCondAreaNode> areaNodeList = new ArrayList<>();

    /**
     * Maps an area id to that area's road list. Only areas with at least one road get an entry, so
     * a lookup for any other id returns null and the right list is emptied.
     */
    private Map<String, List<SupplierCondBaseNode>> mapAreaCond = new HashMap<>();

    List<SupplierCondBaseNode> categoriesNodeList = new ArrayList<>();

    List<SupplierCondSortNode> sortNodeList = new ArrayList<>();

    List<SupplierCondCouponsNode> couponNodeList = new ArrayList<>();

    SupplierCondAreaLeftAdapter areaLeftCondAdapter;

    SupplierCondAreaRightAdapter areaRightCondAdapter;

    SupplierCondCategoryAdapter categoryCondAdapter;

    SupplierCondCouponAdapter couponCondAdapter;

    SupplierCondSortAdapter sortAdapter;

    private int curPage = 1;

    /**
     * Set only after a successful conditions request; while it is false, every filter button tap
     * requests the conditions again.
     */
    private boolean isCondLoaded = false;

    /**
     * Selected area name; empty means no area filter. Together with condRightArea it decides the
     * "road" request parameter.
     */
    private String condArea = "";

    /**
     * Selected road within condArea. Each left-column tap clears it, so a road never outlasts a
     * change of area.
     */
    private String condRightArea = "";

    private String condTypeId = "";

    private String condType = "";

    private String condSort = "";

    /**
     * Sort id sent on every request. "0" counts as no sort chosen, so the sort button keeps its
     * default label.
     */
    private String condSordId = "0";

    private String condCouponType = COUPON_ALL_ID;

    private String condCouponNAME = "";

    /**
     * Intent extra read in initViews; onBackPressed checks it to decide where back navigation
     * goes.
     */
    private String fromActivityTag = "";

    private SuppliersAdapter suppliersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppliers);
        injectViews();

        initViews();
        requestCond();
        showProgress();
        requestSupplierList(1);
    }

    public void showProgress() {
        // The isShown check avoids repeat visibility changes when a request starts while the
        // progress layout is already shown.
        if (progressLayout != null && !progressLayout.isShown()) {
            progressLayout.setVisibility(View.VISIBLE);
        }

    }

    public void hideProgress() {
        if (progressLayout != null && progressLayout.isShown()) {
            progressLayout.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        initListView();
        initConditionView();
        fromActivityTag = getIntent().getStringExtra("activity_tag");
        actionbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initListView() {
        // Sets up pull-to-refresh with load-more turned off. The first page's response turns
        // load-more on only when the page comes back full.
        suppliersAdapter = new SuppliersAdapter(this);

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
                // The list position is one ahead of the adapter index, so position 1 maps to the
                // adapter's item 0. Suppliers flagged "Y" for having a menu open the menu screen;
                // the rest open the detail screen.
                SupplierNode node = (SupplierNode) suppliersAdapter.getItem(position - 1);
                if (node.getHasMenu().equals("Y")) {
                    IntentUtils.supplierToMenu(SuppliersActivity.this, node.getSupplierId(),node.getName());
                } else {
                    IntentUtils.supplierToDetail(SuppliersActivity.this, node.getSupplierId(),node.getName());
                }
            }
        });
        pullToRefreshListView.setAdapter(suppliersAdapter);
    }

    @Override
    public void onBackPressed() {
        // An open filter popup takes the back press first. Only when the popup is closed does the
        // launch tag decide between going to the city switcher and normal back handling.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (!TextUtils.isEmpty(fromActivityTag) && fromActivityTag.equals("SwitchCityActivity")) {
                gotoSwitchCity();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Inflates one popup layout that holds both menus: the two-column area picker (left areas,
     * right roads) and a single list, oneMenu, that btnSelected reuses for category, sort and
     * coupon by swapping its adapter.
     */
    private void initConditionView() {
        View areaView = LayoutInflater.from(this).inflate(R.layout.supplier_condition_area, null);
        areaViewLayout = ButterKnife.findById(areaView, R.id.supplier_condition_two_lv);
        leftMenu = ButterKnife.findById(areaView, R.id.supplier_condition_left);
        rightMenu = ButterKnife.findById(areaView, R.id.supplier_condition_right);
        oneMenu = ButterKnife.findById(areaView, R.id.supplier_condition_one_lv);
        areaLeftCondAdapter = new SupplierCondAreaLeftAdapter(this);
        onLeftItemClick();
        leftMenu.setAdapter(areaLeftCondAdapter);

        areaRightCondAdapter = new SupplierCondAreaRightAdapter(this);
        rightMenu.setAdapter(areaRightCondAdapter);

        categoryCondAdapter = new SupplierCondCategoryAdapter(this);

        couponCondAdapter = new SupplierCondCouponAdapter(this);

        sortAdapter = new SupplierCondSortAdapter(this);

        conditionClose = ButterKnife.findById(areaView, R.id.supplier_condition_close);
        conditionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        createPop(areaView);
    }

    private void createPop(View popView) {
        // The popup covers the screen below the anchor. Android's PopupWindow needs a background
        // drawable for outside touches and the back key to dismiss it, which setOutsideTouchable
        // relies on.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Every way of closing the popup (outside touch, the close view, a menu choice, a second
        // tap on a button) ends here, so the button highlight is always cleared when the popup
        // goes away.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBtnCheck();
            }
        });
    }

    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onLeftItemClick() {
        leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The road list is refilled for the tapped area, and any earlier road choice is
                // dropped.
                areaLeftCondAdapter.setCurPosition(position);
                SupplierCondAreaNode node = (SupplierCondAreaNode) areaLeftCondAdapter.getItem(position);
                condRightArea="";
                showRightMeu(node.getId());
                // Row 0 is the synthetic "all areas" node, so the area filter is cleared and the
                // list reloads. An area with no roads is applied at once. An area with roads only
                // stores its name and waits for a road tap in the right column, so the popup stays
                // open.
                if (position == 0) {
                    condArea = "";
                    requestFromCond(CHECK_AREA, position != 0 ? node.getName() : "地区");
                } else if (node.getSubArea() == null || node.getSubArea().getRoads() == null || node.getSubArea().getRoads().isEmpty()) {
                    condArea = node.getName();
                    requestFromCond(CHECK_AREA, position != 0 ? node.getName() : "地区");
                } else {
                    condArea = node.getName();
                }
            }
        });

        rightMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SupplierCondBaseNode node = (SupplierCondBaseNode) areaRightCondAdapter.getItem(position);
                // The road name wins over condArea for both the "road" parameter and the area
                // button label; condArea is still needed because requestSupplierList checks it
                // first.
                condRightArea = node.getName();
                requestFromCond(CHECK_AREA, null);
            }
        });

        oneMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One list serves three filters, so curSelectedCond (set by btnSelected) decides
                // which adapter the tapped position belongs to. Area taps never reach here because
                // oneMenu is hidden while the area picker shows.
                switch (curSelectedCond) {
                    case CHECK_AREA:
                        break;
                    case CHECK_CATEGORY:
                        categoryCondAdapter.setCurPosition(position);
                        SupplierCondBaseNode node = (SupplierCondBaseNode) categoryCondAdapter.getItem(position);
                        // Row 0 is the synthetic "all categories" node, so choosing it clears both
                        // the name and the id, and supCateId is then left out of the request.
                        if (position != 0) {
                            condType = node.getName();
                            condTypeId = node.getId();
                        } else {
                            condType = "";
                            condTypeId = "";
                        }

                        requestFromCond(CHECK_SORT, position != 0 ? node.getName() : "类型");
                        break;
                    case CHECK_SORT:
                        sortAdapter.setCurPosition(position);
                        SupplierCondSortNode nodeSort = (SupplierCondSortNode) sortAdapter.getItem(position);
                        condSordId = nodeSort.getId();
                        condSort = nodeSort.getName();
                        requestFromCond(CHECK_SORT, nodeSort.getName());
                        break;
                    case CHECK_COUPON:
                        couponCondAdapter.setCurPosition(position);
                        SupplierCondCouponsNode nodeCoupon = (SupplierCondCouponsNode) couponCondAdapter.getItem(position);
                        condCouponNAME = nodeCoupon.getName();
                        condCouponType = nodeCoupon.getType();
                        requestFromCond(CHECK_COUPON, nodeCoupon.getName());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showRightMeu(String id) {
        // A null id (or an id with no roads in mapAreaCond) hands null to the right adapter, which
        // empties the road column.
        if (id == null) {
            areaRightCondAdapter.fitData(null);
        } else {
            List<SupplierCondBaseNode> subArea = mapAreaCond.get(id);
            areaRightCondAdapter.fitData(subArea);
        }
    }

    public void clearBtnCheck() {
        areaBtn.setSelected(false);
        categoryBtn.setSelected(false);
        sortBtn.setSelected(false);
        couponBtn.setSelected(false);
    }

    @OnClick(R.id.act_suppliers_condition_areas)
    public void checkArea() {
        btnSelected(areaBtn);
    }

    @OnClick(R.id.act_suppliers_condition_type)
    public void checkCategory() {
        btnSelected(categoryBtn);
    }

    @OnClick(R.id.act_suppliers_condition_sort)
    public void checkSort() {
        btnSelected(sortBtn);
    }

    @OnClick(R.id.act_suppliers_condition_coupon)
    public void checkCoupon() {
        btnSelected(couponBtn);
    }

    private void btnSelected(View view) {
        // Retries the conditions load if it has not succeeded yet. The request is asynchronous, so
        // the popup below can open before the menus are filled.
        if (!isCondLoaded) {
            requestCond();
        }
        // The area picker and oneMenu share the popup, so exactly one of them is visible.
        if (view == areaBtn) {
            areaViewLayout.setVisibility(View.VISIBLE);
            oneMenu.setVisibility(View.GONE);
            curSelectedCond = CHECK_AREA;
        } else {
            areaViewLayout.setVisibility(View.GONE);
            oneMenu.setVisibility(View.VISIBLE);
        }

        if (view == categoryBtn) {
            oneMenu.setAdapter(categoryCondAdapter);
            curSelectedCond = CHECK_CATEGORY;
        } else if (view == sortBtn) {
            oneMenu.setAdapter(sortAdapter);
            curSelectedCond = CHECK_SORT;
        } else if (view == couponBtn) {
            oneMenu.setAdapter(couponCondAdapter);
            curSelectedCond = CHECK_COUPON;
        }

        // Example: the popup is open on area and the user taps sort. cur (sort) differs from last
        // (area), so the popup is dismissed here, and the isShowing check below then reopens it
        // with the sort list and the sort button highlighted. A second tap on sort leaves cur
        // equal to last, so the popup is closed and the button deselected.
        if (curSelectedCond != lastSelectedCond) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        lastSelectedCond = curSelectedCond;
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(conditionView);
            view.setSelected(true);
        } else {
            popupWindow.dismiss();
            view.setSelected(false);
        }
    }

    private void requestFromCond(int curCond, final String value) {
        // Starts the list's refresh indicator, closes the popup, rewrites all four button labels
        // from the current filter fields, then reloads from page 1, since older pages no longer
        // match the filters.
        pullToRefreshListView.autoRefresh();
        popupWindow.dismiss();
        // Area label, in order of priority: the selected road, then the selected area, then the
        // default label.
        if (TextUtils.isEmpty(condRightArea)) {
            if (TextUtils.isEmpty(condArea)) {
                areaBtn.setText("地区");
            } else {
                areaBtn.setText(condArea);
            }
        } else {
            areaBtn.setText(condRightArea);
        }


        if (TextUtils.isEmpty(condType)) {
            categoryBtn.setText("类型");
        } else {
            categoryBtn.setText(condType);
        }

        if (condSordId.equals("0")) {
            sortBtn.setText("排序");
        } else {
            sortBtn.setText(condSort);
        }
		if (condCouponType.equals(COUPON_ALL_ID)) {
			couponBtn.setText("福利");
		} else {
			couponBtn.setText(condCouponNAME);
		}


        requestSupplierList(1);

    }


    private void requestCond() {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", LocationStorage.getInstance().getCityId());
        SuppliersRequest.getSupplierCond(bundle, new com.galnorex.takeout.net.request.Callback<SupplierCondsRoot>() {
            @Override
            public void onSuccess(SupplierCondsRoot response) {
                // A null area list leaves the area menus as they were. Coupons are rebuilt only
                // when the server sends a non-empty list, so otherwise the coupon menu stays as
                // before.
                if (response.getAreaNodes().getAreaList() != null) {
                    buildAreacond(response.getAreaNodes().getAreaList());
                }
                buildCategory(response.getCategoryNodes().getCategories());
                if (response.getCouponsNodes() != null && response.getCouponsNodes().getCoupons() != null && !response.getCouponsNodes().getCoupons().isEmpty()) {
                    buildCoupon(response.getCouponsNodes().getCoupons());
                }
                buildSort(response.getSortNodes().getSortNodes());
                isCondLoaded = true;
            }

            @Override
            public void onError(VolleyError error) {
                isCondLoaded = false;
            }
        });
    }

    private void buildAreacond(List<SupplierCondAreaNode> areas) {
        areaNodeList.clear();
        // Puts a synthetic "all areas" node first, which is why the left-column handler treats
        // position 0 as clearing the filter.
        SupplierCondAreaNode areaNode = new SupplierCondAreaNode();
        areaNode.setId(AREA_ALL_ID);
        areaNode.setName("全部地区");
        areaNodeList.add(areaNode);
        areaNodeList.addAll(areas);
        mapAreaCond.clear();
        // Only areas with a non-empty road list are indexed, which matches the left-column
        // handler's test for whether to wait for a road tap.
        for (SupplierCondAreaNode node : areaNodeList) {
            if (node.getSubArea() != null && node.getSubArea().getRoads() != null && !node.getSubArea().getRoads().isEmpty()) {
                mapAreaCond.put(node.getId(), node.getSubArea().getRoads());
            }
        }
        areaLeftCondAdapter.fitData(areaNodeList);
    }

    private void buildCategory(List<SupplierCondBaseNode> categories) {
        categoriesNodeList.clear();
        SupplierCondBaseNode cateNode = new SupplierCondBaseNode();
        cateNode.setId(CATEGORY_ALL_ID);
        cateNode.setName("全部分类");
        categoriesNodeList.add(cateNode);
        categoriesNodeList.addAll(categories);
        categoryCondAdapter.fitData(categoriesNodeList);
    }


    private void buildSort(List<SupplierCondSortNode> sorts) {
        sortNodeList.clear();
        sortNodeList.addAll(sorts);
        sortAdapter.fitData(sortNodeList);
    }

    private void buildCoupon(List<SupplierCondCouponsNode> coupons) {
        couponNodeList.clear();
        // The "all" coupon row uses COUPON_ALL_ID as its type, so choosing it makes
        // requestSupplierList drop the couponType parameter.
        SupplierCondCouponsNode couponNode = new SupplierCondCouponsNode();
        couponNode.setName("全部福利");
        couponNode.setType(COUPON_ALL_ID);
        couponNode.setPicture("");
        couponNodeList.add(couponNode);
        couponNodeList.addAll(coupons);
        couponCondAdapter.fitData(couponNodeList);
    }

    private void refreshPage() {
        curPage = 1;
        requestSupplierList(curPage);
    }

    private void refreshNextPage() {
        // curPage moves forward before the request; the response handlers move it back if that
        // page turns out empty or the request fails.
        curPage++;
        requestSupplierList(curPage);
    }

    private void requestSupplierList(final int pageNum) {
        // For page 1 the list scrolls to the top and auto-load is turned back on before the
        // request goes out.
        if (pageNum == 1) {
            pullToRefreshListView.setSelection(0);
            pullToRefreshListView.setAutoLoadEnable(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("cityId", LocationStorage.getInstance().getCityId());
        // Both the pager and requestFromCond pass page numbers through here, so curPage always
        // tracks the page last requested.
        curPage = pageNum;
        bundle.putString("page", String.valueOf(curPage));
        // The page size of 20 is also the threshold below, where a full first page of 20 or more
        // turns on load-more.
        bundle.putString("pageSize", "20");
        bundle.putString("latitude", LocationStorage.getInstance().getLatitude(this));
        bundle.putString("longitude", LocationStorage.getInstance().getLongitude(this));
        // The "road" parameter is sent only when an area is chosen; within that, the road beats
        // the area name.
        if (!TextUtils.isEmpty(condArea)) {
            if (TextUtils.isEmpty(condRightArea)) {
                bundle.putString("road", condArea);
            } else {
                bundle.putString("road", condRightArea);
            }

        }

        if (!TextUtils.isEmpty(condTypeId)) {
            bundle.putString("supCateId", condTypeId);
        }

        bundle.putString("sortId", condSordId);

        if (!TextUtils.isEmpty(condCouponType) && !condCouponType.equals(COUPON_ALL_ID)) {
            bundle.putString("couponType", condCouponType);
        }

        SuppliersRequest.getSuppliers(bundle, new com.galnorex.takeout.net.request.Callback<SupplierRoot>() {
            @Override
            public void onSuccess(final SupplierRoot response) {
                if (response != null) {
                    // Response work runs on the main thread because it touches views and the
                    // adapter. It stops both the refresh and load-more indicators first.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            loaded();
                            if (response != null && response.getSupplierList() != null) {
                                // Page 1 replaces the list contents. A shorter page means no more
                                // data, and an empty page also shows the "nothing found" toast.
                                if (pageNum == 1) {
                                    if (!response.getSupplierList().isEmpty() && pullToRefreshListView != null) {
                                        if (response.getSupplierList().size() >= Integer.parseInt("20")) {
                                            showLoadMore(true);
                                        } else {
                                            showLoadMore(false);
                                        }
                                    } else {
                                        showLoadMore(false);
                                        ToastUtils.show(SuppliersActivity.this, "没有找到你要的内容");
                                    }
                                    suppliersAdapter.fitData(response.getSupplierList());
                                } else {
                                    // Example: load-more asks for page 3 and gets an empty list.
                                    // curPage goes back to 2 and load-more is switched off, so a
                                    // later load-more asks for page 3 again rather than skipping
                                    // to 4.
                                    if (response.getSupplierList().size() == 0 && pageNum > 1) {
                                        curPage -= 1;
                                        showLoadMore(false);
                                        ToastUtils.show(SuppliersActivity.this, "没有更多数据了");
                                    }
                                    suppliersAdapter.appendToList(response.getSupplierList());

                                }
                            } else if (pageNum > 1) {
                                curPage -= 1;
                                showLoadMore(false);
                                ToastUtils.show(SuppliersActivity.this, "没有更多数据了");
                            }

                        }
                    });

                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        loaded();
                        // A failed page load undoes the increment from refreshNextPage. Page 1 is
                        // never decremented.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        ToastUtils.show(SuppliersActivity.this, "数据加载失败，请检查网络");
                    }
                });
            }
        });
    }

    private void showLoadMore(boolean flag) {
        // Null checks let the callbacks that post to the main thread run safely after the list
        // field has been cleared.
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

    private void tabSelected(int vid) {
        // Highlights the child of the condition bar whose id matches vid and clears every other
        // child.
        for (int i = 0; i < conditionView.getChildCount(); i++) {
            int id = conditionView.getChildAt(i).getId();
            if (vid == id) {
                conditionView.getChildAt(i).setSelected(true);
            } else {
                conditionView.getChildAt(i).setSelected(false);
            }
        }
    }

}
