/*
 * Shows one supplier's menu as two linked lists: categories on the left, and dishes grouped under
 * sticky category headers on the right. It also provides a full-screen search dialog and a bottom
 * bar with the running item count, the total and a submit button. onCreate binds the views, reads
 * the supplier from the intent, builds the adapters and the search dialog, and then requestDish
 * fetches the menu XML and feeds both adapters. Selections arrive through one shared click
 * listener and through results from the attribute, pop-up and delete screens. All of them update
 * the same state: per-dish counts, per-category chosen dishes, per-dish attribute configurations,
 * and the item and money totals. changeBottomState redraws the bar from that state, and
 * progressDataToCart turns it into a JSON string handed to the order screen.
 */
package com.galnorex.takeout.ui.suppliers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SupplierMenuBaseAdapter;
import com.galnorex.takeout.adapters.SupplierMenuLeftAdapter;
import com.galnorex.takeout.adapters.SupplierMenuRightAdapter;
import com.galnorex.takeout.adapters.SupplierMenuSearchAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgData;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgDatas;
import com.galnorex.takeout.models.suppliermenu.Dish;
import com.galnorex.takeout.models.suppliermenu.DishCateMapList;
import com.galnorex.takeout.models.suppliermenu.DishCategory;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.models.suppliermenu.DishCategoryNode;
import com.galnorex.takeout.models.suppliermenu.DishResultRoot;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.order.TakeoutOrderActivity;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.DoubleUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.view.ClearEditText;
import com.galnorex.takeout.view.MarqueeTextView;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierMenuActivity extends BaseActivity {

    @InjectView(R.id.act_actionbar)
    protected MyActionBar menuActionBar;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.supplier_menu_top_notice)
    RelativeLayout noticeLayout;
    @InjectView(R.id.supplier_menu_ad_close)
    ImageView noticeCloseBtn;
    @InjectView(R.id.supplier_menu_notice_txt)
    MarqueeTextView noticeTxt;
    // left
    @InjectView(R.id.supplier_menu_left_search)
    ImageView searchImg;
    @InjectView(R.id.supplier_menu_left_lv)
    ListView leftMenu;
    // right
    @InjectView(R.id.supplier_menu_right_lv)
    StickyListHeadersListView rightLv;
    // bottom
    @InjectView(R.id.supplier_menu_bottom)
    LinearLayout bottomView;
    @InjectView(R.id.supplier_menu_bottom_no_online)
    LinearLayout notSupportOnLineLayout;
    @InjectView(R.id.supplier_menu_bottom_no_online_leastprice)
    TextView notSupportOnlineLeastPrice;
    @InjectView(R.id.supplier_menu_bottom_no_online_callphone)
    TextView notSupportOnlineCallPhone;
    @InjectView(R.id.supplier_menu_bottom_online)
    RelativeLayout supportOnLineLayout;
    @InjectView(R.id.supplier_menu_foods_num)
    TextView foodNumTxt;
    @InjectView(R.id.supplier_menu_bottom_price)
    TextView priceTxt;
    @InjectView(R.id.supplier_menu_bottom_submit)
    TextView submitOrderTxt;

    SupplierMenuLeftAdapter leftAdapter;
    SupplierMenuRightAdapter rightAdapter;

    /**
     * dishCategories and dishStyleList are parallel: requestDish pairs the i-th node's dishes with
     * the i-th category, so both must come in the same order.
     */
    List<DishCategory> dishCategories;
    /**
     * Parsed menu response. It stays null until the first successful load, and the bottom bar and
     * submit handlers read it.
     */
    DishResultRoot dishResultRoot;
    List<DishCategoryNode> dishStyleList;

    //----- search
    private Dialog searchDialog;
    private ImageView searchBackBtn;
    private TextView searchTitleTxt;
    private ClearEditText searchEdit;
    private ListView searchResultLv;
    private SupplierMenuSearchAdapter searchAdapter;

    /**
     * Replaced in initTitleBar by intent extras. getStringExtra gives null for an absent extra, so
     * these may end up null.
     */
    String supplierId = "";
    String supplierName = "";
    /**
     * Id of a dish to scroll to once the menu loads. When the extra is absent it is null, and that
     * step is skipped.
     */
    String searchDishId = "";
    /**
     * Set when a left-list click moves the right list. The sticky-header callback that follows
     * then skips syncing the left list back once, and clears the flag.
     */
    private boolean isLeftSelected = false;
    /**
     * True only while the total has reached the supplier's minimum order price. changeBottomState
     * sets it, and the submit handler checks it before building the cart.
     */
    private boolean canSubmitOrder = false;
    // 各类别中出现的商品
    private Map<String,List<Dish>> leftCheckNumMap = new HashMap<String, List<Dish>>();
    /**
     * Maps a dish id to the number of units chosen. initFoodNum seeds every loaded dish with 0,
     * and the add and remove paths read a count here before changing it. leftCheckNumMap above
     * maps a category id to the dishes chosen in it, each at most once.
     */
    private HashMap<String,Integer> checkDishNumMap =  new HashMap<String, Integer>();
    /**
     * Bottom-bar totals. Every add and remove path adjusts them together with checkDishNumMap, and
     * the money arithmetic goes through DoubleUtils.
     */
    private int totalFoodsNum = 0;
    private double totalMoney = 0;
    /**
     * Rebuilt as a new list on every change of the search text.
     */
    List<DishCategoryData> searchFilterList;
    /**
     * Holds the flat list of every dish row that search filters. It is created in onCreate and
     * filled at the end of each successful load.
     */
    private DishCateMapList dishCateMapListToSearch;
    /**
     * Maps a dish id to one entry per configured unit added through the attribute screen. Each
     * entry carries a rand id, used to match deletions, and its own total money.
     */
    HashMap<String, ArrayList<DishAttrCfgDatas>> selectedAttrCfgs = new HashMap<String, ArrayList<DishAttrCfgDatas>>();
    /**
     * 是否选中了商品回调的接口
     */
    private SupplierMenuBaseAdapter.OnFoodsClickListener foodsClickListener = new SupplierMenuBaseAdapter.OnFoodsClickListener() {

        // Handles plain dishes. MINUS_DISH takes one unit and its price off the totals, and any
        // other type adds them. The money is clamped at zero, so taking a price of 5 from a total
        // of 3 leaves 0, not -2. Only the totals change here before the bar is redrawn.
        @Override
        public void onFoodSelected(DishCategoryData item, int calculateType, double price) {
            LogUtils.i(SupplierMenuActivity.class, "totalnum=" + 1 +"  money="+ price);
            if (calculateType == Consts.MINUS_DISH) {
                totalFoodsNum--;
                totalMoney = DoubleUtils.sub(totalMoney, price);
                if (totalMoney < 0) {
                    totalMoney = 0;
                }
            } else {
                totalFoodsNum++;
                totalMoney = DoubleUtils.add(totalMoney, price);
            }
            // 改变底部的选择状态
            changeBottomState();
        }

        // For dishes with attributes, adding only opens the attribute screen. The unit is counted
        // when that screen's result comes back in onActivityResult.
        @Override
        public void onDishAttrSelected(int calculateType, DishCategoryData item) {
            if (calculateType == Consts.PLUS_DISH) {
                dishAttrSelected(item);
            } else {
                // An entry for the dish must already exist; onActivityResult creates it on the
                // first configured add. With more than one configuration, SupplierMenuDeleteDish
                // lets the user pick which to remove, and its answer returns as
                // RESULT_CONFIG_DELETE_CODE. Otherwise the single configuration is removed right
                // here.
                if (selectedAttrCfgs.get(item.getDish().getId()).size()>1) {
                    LogUtils.i(SupplierMenuActivity.class, "dddd=a=a=a=" + item.getDish().getId());
                    LogUtils.i(SupplierMenuActivity.class, item.getDish().getId() + "ddd==" + selectedAttrCfgs.get(item.getDish().getId()).size());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dish_item", item);
                    bundle.putSerializable("dish_attr_config", selectedAttrCfgs.get(item.getDish().getId()));
                    Intent intent = new Intent(SupplierMenuActivity.this, SupplierMenuDeleteDish.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, Consts.REQUEST_CONFIG_DELETE_CODE);
                } else {
                    // Undoes the one configured unit: the dish count and item total drop by one,
                    // and the money drops by that configuration's total. Example: count 1, total
                    // 30 and a configuration total of "12.5" become count 0 and total 17.5. The
                    // dish then leaves its category's chosen list, and the configuration list is
                    // emptied.
                    ArrayList<DishAttrCfgDatas> attrCfgDatasStorages =selectedAttrCfgs.get(item.getDish().getId());
                    DishAttrCfgDatas d = attrCfgDatasStorages.get(0);
                    int num = checkDishNumMap.get(d.getDishId());
                    num--;
                    checkDishNumMap.put(d.getDishId(),num);
                    totalFoodsNum -=1;
                    totalMoney = DoubleUtils.sub(totalMoney,Double.parseDouble(d.getTotalMoney()));
                    List<Dish> dishes = leftCheckNumMap.get(item.getDishHeader().getId());
                    Dish removeDish = null;
                    // The chosen Dish is matched by id rather than by object. If nothing matches,
                    // removeDish stays null and remove(null) leaves the list as it was.
                    for (Dish dish : dishes) {
                        if(dish.getId().equals(d.getDishId())) {
                            removeDish = dish;
                            break;
                        }
                    }
                    dishes.remove(removeDish);
                    attrCfgDatasStorages.clear();
                    changeBottomState();
                }
            }
        }

        // Opens the dish pop-up. An add made there comes back as RESULT_MENU_POP_SELECTED_CODE.
        @Override
        public void onIconClick(DishCategoryData item) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dish_item", item);
            openActivityForRresult(SupplierMenuActivity.this, SupplierMenuPop.class, Consts.REQUEST_MENU_POP_SELECTED_CODE, bundle);
        }
    };

    /**
     * Order matters here. Views must be bound before the init methods touch them, and initTitleBar
     * must set supplierId before requestDish sends it. The adapters and the search dialog must
     * also exist before a response or a click can refresh them through changeBottomState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_menu);

        dishCateMapListToSearch = new DishCateMapList();
        injectViews();
        initTitleBar();
        initListView();
        initBottom();
        initSearchDialog();
        requestDish();
    }



    private void initListView() {
        // left menu
        leftAdapter = new SupplierMenuLeftAdapter(this);
        leftMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        leftMenu.setAdapter(leftAdapter);
        leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Marks the jump as started from the left list, so the header change it causes on
                // the right does not move the left selection back.
                isLeftSelected = true;
                leftAdapter.setCurPosition(position);

                DishCategory node = (DishCategory) leftAdapter.getItem(position);
                // The category id is parsed as an int and used as the right adapter's section.
                // Category ids must therefore be numeric; for example, id "12" maps to section 12,
                // and the first row of that section is selected.
                int select=rightAdapter.getPositionForSection(Integer.valueOf(node.getId()));
                rightLv.setSelection(select);
            }
        });

        // right menu
        rightAdapter = new SupplierMenuRightAdapter(this);
        rightAdapter.setListener(foodsClickListener);
        rightLv.setFastScrollEnabled(false);
        rightLv.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {

            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                // Only scrolls made on the right list reach here with the flag clear. The header
                // id is turned back into a section to highlight the matching category. The flag is
                // cleared on every header change, so it suppresses at most one sync.
                if (!isLeftSelected) {
                    int postion = leftAdapter.getPositionForSection(Integer.valueOf(String.valueOf(headerId)));

                    leftAdapter.setCurPosition(postion);
                    leftMenu.setSelection(postion);
                }
                isLeftSelected = false;
            }
        });
        rightLv.setAdapter(rightAdapter);
    }

    private void initBottom() {
        notSupportOnlineCallPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The call link acts only after the menu has loaded, only for suppliers without
                // online ordering ("N") that list a phone number, and only after the user confirms
                // the dialog. ACTION_CALL dials directly rather than opening the dialer.
                if (dishResultRoot!=null) {
                    if (dishResultRoot.getSupportOrderOnline().equals("N") && !TextUtils.isEmpty(dishResultRoot.getPhone())) {
                        ToastUtils.showTwoDialog(SupplierMenuActivity.this, "是否立即拨打电话?", "取消", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dishResultRoot.getPhone()));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        submitOrderTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A closed supplier gets the rest notice on every tap. An open one goes to the
                // cart only while canSubmitOrder is set; otherwise the tap does nothing.
                if (dishResultRoot.getIsOpenStatus().contains("N")) {
                    showRestTip();
                } else if (canSubmitOrder) {
                    progressDataToCart();
                }
            }
        });
    }

    /**
     * 通用的跳转，可以传递Bundle
     *
     * @param activity
     * @param pClass
     * @param requestCode
     * @param pBundle
     */
    public static void openActivityForRresult(Activity activity, Class<?> pClass, int requestCode, Bundle pBundle) {
        // A null bundle just sends no extras. REORDER_TO_FRONT brings an existing instance of the
        // target to the front of the task instead of starting a new one, and the answer returns
        // through onActivityResult.
        Intent intent = new Intent(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Besides wiring the bar, this reads the three intent extras, so it must run before
     * requestDish. The title starts as the passed name and is replaced by the server's supplier
     * name once the menu loads.
     */
    private void initTitleBar() {
        menuActionBar.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuActionBar.setTitleArrowVisible(true);
        supplierId = this.getIntent().getStringExtra("supplierId");
        supplierName =this.getIntent().getStringExtra("supplierName");
        searchDishId = this.getIntent().getStringExtra("search_dish_id");

        menuActionBar.setTitle(supplierName);
        menuActionBar.setOnTitleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplierMenuActivity.this, SupplierDetailActivity.class);
                intent.putExtra("supplierId", supplierId);
                intent.putExtra("supplierName", supplierName);
                startActivity(intent);
            }
        });

        // The action bar's right button and the left-column search icon both open the same search
        // dialog.
        menuActionBar.setOnRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoSearch();
            }
        });

        searchImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoSearch();
            }
        });

        noticeCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The notice stays hidden until a later successful load with notice text shows it
                // again.
                noticeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes the dialog title and shows the dialog if it is hidden, then clears the field.
     * Clearing fires the text watcher, so the result list starts empty each time search opens.
     */
    private void gotoSearch() {
        if (dishCateMapListToSearch!=null) {
            searchTitleTxt.setText(supplierName);
            if (searchDialog != null && !searchDialog.isShowing()) {
                searchDialog.show();
            }
            searchEdit.setText("");
        }
    }


    private void showProgressLayout() {
        progressLayout.showProgress();
    }

    private void hideProgressLayout() {
        if (progressLayout != null){
            progressLayout.showContent();
        }
    }

    /**
     * The reload button reruns the whole request, which shows the progress view again.
     */
    private void showErrorView() {
        progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
            @Override
            public void onReloadBtnClick() {
                requestDish();
            }
        });
    }


    /**
     * Shows progress and fetches the supplier's menu, sending the supplier id as the sid query
     * parameter. The response is parsed from XML into DishResultRoot. On success it fills the
     * notice, the bottom bar, both adapters and the search list. A parse that yields null, or a
     * network error, shows a toast and the reload view; a null response only hides the progress
     * view.
     */
    private void requestDish() {
        showProgressLayout();

        Bundle params = new Bundle();
        params.putString("sid", supplierId);
        String url = "http://www.takeout.example/takeout/dishService/getAllBy?" + CommonUtils.buildParams(params);
        HttpUtils.get(url, false, new Callback<String>() {


            @Override
            public void onSuccess(String response) {

                hideProgressLayout();

                if (response != null) {
                    dishResultRoot = XmlUtils.toBean(response, DishResultRoot.class);
                    if (dishResultRoot != null) {

                        menuActionBar.setTitle(dishResultRoot.getSupplierName());

                        // notice
                        if (!TextUtils.isEmpty(dishResultRoot.getPostContent())) {
                            noticeTxt.setText(dishResultRoot.getPostContent());
                            noticeLayout.setVisibility(View.VISIBLE);
                        }

                        // bottom
                        if (dishResultRoot.getSupportOrderOnline().equals("Y")) {
                            String leastMoney = ResUtils.getStringFormat(SupplierMenuActivity.this, R.string.supplier_menu_least_price, dishResultRoot.getLeastPrice());
                            submitOrderTxt.setText(leastMoney);
                            supportOnLineLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomView.setVisibility(View.VISIBLE);
                            notSupportOnLineLayout.setVisibility(View.VISIBLE);
                            String s = TextUtils.isEmpty(dishResultRoot.getDeliveryFloat()) ? "0" : dishResultRoot.getDeliveryFloat();
                            // The least price must parse as a number. Because the parsed double is
                            // concatenated into the text, "20" shows as 20.0.
                            notSupportOnlineLeastPrice.setText("起送金额" + Double.parseDouble(dishResultRoot.getLeastPrice()) + "元，车费" + s + "元");
                        }

                        // A closed supplier is told straight away, as well as on each later submit
                        // tap.
                        if (dishResultRoot.getIsOpenStatus().equals("N")) {
                            showRestTip();
                        }

                        dishCategories = dishResultRoot.getDishCategories().getDishCategories();
                        dishStyleList = dishResultRoot.getDishes().getDishCategoryNodes();

                        // left adapter
                        leftAdapter.fitData(dishCategories);
                        List<DishCategoryData> dishCategoryDatas = new ArrayList<DishCategoryData>();
                        //保存左侧的类别中的产品
                        leftCheckNumMap.clear();
                        // Each category gets an empty chosen list keyed by its id. Each of its
                        // dishes is wrapped together with its category header into one flat list.
                        // Example: categories A and B with 2 and 3 dishes give five rows, with A's
                        // two first.
                        if (dishStyleList != null) {
                            for (int i = 0; i < dishStyleList.size(); i++) {
                                leftCheckNumMap.put(dishCategories.get(i).getId(),new ArrayList<Dish>());
                                for (Dish dish : dishStyleList.get(i).getDishList()) {
                                    DishCategoryData dishCategoryData = new DishCategoryData();
                                    dishCategoryData.setDishHeader(dishCategories.get(i));
                                    dishCategoryData.setDish(dish);
                                    dishCategoryDatas.add(dishCategoryData);
                                }
                            }
                        }
                        //给rightadapter设置左侧类别中的产品
                        rightAdapter.setRightCheckToLeft(leftCheckNumMap);
                        //初始化检查数量为0
                        initFoodNum(dishCategoryDatas);
                        rightAdapter.setCheckDishNumMap(checkDishNumMap);
                        rightAdapter.refresh(dishCategoryDatas);

                        // 如果传入了要搜索的菜品,那么默认选中要显示的菜单
                        if (searchDishId != null) {
                            for (int i = 0; i < dishCategoryDatas.size(); i++) {
                                DishCategoryData dishCategoryData = dishCategoryDatas.get(i);
                                if (dishCategoryData.getDish().getId().equals(searchDishId)) {
                                    isLeftSelected = true;
                                    int s = leftAdapter.getPositionForSection(Integer.valueOf(dishCategoryData.getDishHeader().getId()));
                                    leftAdapter.setCurPosition(s);
                                    leftMenu.setSelection(s);
                                    rightLv.setSelection(i);
                                    break;
                                }
                            }
                        }
                        // From here on, search filters this flat list of rows.
                        dishCateMapListToSearch.setDishCategoryDataLists(dishCategoryDatas);
                    } else {
                        ToastUtils.show(SupplierMenuActivity.this, "加载失败了");
                        showErrorView();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.show(SupplierMenuActivity.this, "网络异常了");
                showErrorView();
            }
        });
    }


    private void showRestTip() {
        ToastUtils.showDialog(SupplierMenuActivity.this, "商家休息中,暂不接受预定");
    }

    /**
     * 初始化每个菜品的选中数量
     *
     * @param dishList
     */
    private void initFoodNum(List<DishCategoryData> dishList) {
        // Every loaded dish starts at 0, so later reads of a count by id find a value. Dishes with
        // the same id share one entry.
        checkDishNumMap.clear();
        for (DishCategoryData dishCategoryData : dishList) {
            checkDishNumMap.put(dishCategoryData.getDish().getId(), 0);
        }
    }

    /**
     * The search screen is a full-screen dialog inside this activity, so its results use the same
     * listener and selection state as the menu. Its views are found in the inflated view, because
     * they are not part of the activity's content view.
     */
    private void initSearchDialog() {

        View searchView = LayoutInflater.from(this).inflate(R.layout.activity_supplier_seach, null);

        searchBackBtn = ButterKnife.findById(searchView, R.id.act_supplier_search_actionbar_back);
        searchTitleTxt = ButterKnife.findById(searchView, R.id.act_supplier_search_actionbar_title);
        searchEdit = ButterKnife.findById(searchView, R.id.act_supplier_search_et);
        searchResultLv = ButterKnife.findById(searchView, R.id.supplier_search_result_lv);

        initSearchClick(); // 搜索
        searchDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        searchDialog.setContentView(searchView);

        searchAdapter = new SupplierMenuSearchAdapter(this);
        searchResultLv.setAdapter(searchAdapter);
        searchAdapter.setListener(foodsClickListener);
    }

    /**
     * Dismisses the search dialog before the activity is destroyed, since Android reports a dialog
     * still showing over a destroyed activity as a leaked window.
     */
    @Override
    protected void onDestroy() {
        if (searchDialog != null) {
            searchDialog.dismiss();
            searchDialog = null;
        }
        LogUtils.i(SupplierMenuActivity.class, "SupplierMenuActivity onDestroy--");
        super.onDestroy();
    }

    /**
     * Opens the attribute screen for the dish. A chosen configuration returns as
     * RESULT_CONFIG_CODE, carrying the item and its configuration.
     */
    private void dishAttrSelected(DishCategoryData item) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("dish_item", item);
        Intent intent = new Intent(this, SupplierDishAttrActivity.class);

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, Consts.REQUEST_CONFIG_CODE);
    }

    private void initSearchClick() {
        searchBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing search refreshes both menu lists, because counts may have changed while
                // search covered them.
                if (searchDialog != null && searchDialog.isShowing()) {
                    searchDialog.dismiss();
                    rightAdapter.notifyDataSetChanged();
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including the clear that gotoSearch performs when the
                // dialog opens.
                filterResultData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps dishes whose names contain the typed text exactly as typed, in menu order. Matching is
     * case-sensitive: "rice" keeps "fried rice" but not "Rice bowl". Empty text gives an empty
     * list, not the whole menu.
     */
    private void filterResultData(String filterStr) {
        searchFilterList = new ArrayList<DishCategoryData>();
        if (TextUtils.isEmpty(filterStr)) {
            searchFilterList.clear();
        } else {
            searchFilterList.clear();
            for (DishCategoryData dishCategoryData : dishCateMapListToSearch.getDishCategoryDataLists()) {
                String name = dishCategoryData.getDish().getName();
                if (name.indexOf(filterStr.toString()) != -1) {
                    searchFilterList.add(dishCategoryData);
                }
            }
            // The search adapter is handed the selection maps only when there is text to match.
            searchAdapter.setRightCheckToLeft(leftCheckNumMap);
            searchAdapter.setCheckDishNumMap(checkDishNumMap);
        }
        searchAdapter.refresh(searchFilterList);
    }

    /**
     * Dispatches on resultCode alone, so each returning screen is recognised by the result it
     * sets, not by the request code used to open it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(SupplierMenuActivity.class, "==onActivityResult=requestcode=" + requestCode + " resultCode=" + resultCode);
        // Counts the unit through processActivityResult, then files the returned configuration
        // under its dish id. The list is created on first use, so that later removals can find the
        // configuration.
        if (resultCode == Consts.RESULT_CONFIG_CODE) { //说明是添加规格菜品到弹出框返回的数据
            LogUtils.i(SupplierMenuActivity.class, "==onActivityResult==");
            processActivityResult(data);
            DishAttrCfgDatas resultAttrCfgDatas = (DishAttrCfgDatas) data.getSerializableExtra("dishAttr");
            if (selectedAttrCfgs.get(resultAttrCfgDatas.getDishId()) == null) {
                selectedAttrCfgs.put(resultAttrCfgDatas.getDishId(),new ArrayList<DishAttrCfgDatas>());
            }
            ArrayList<DishAttrCfgDatas> attrCfgDatasStorages =selectedAttrCfgs.get(resultAttrCfgDatas.getDishId());
            attrCfgDatasStorages.add(resultAttrCfgDatas);
            LogUtils.i(SupplierMenuActivity.class,resultAttrCfgDatas.getDishId()+"ddd==" + selectedAttrCfgs.get(resultAttrCfgDatas.getDishId()).size());
            searchAdapter.notifyDataSetChanged();
        } else if (resultCode == Consts.RESULT_MENU_POP_SELECTED_CODE) { //说明是无规格菜品到弹出框返回的数据
            processActivityResult(data);
            searchAdapter.notifyDataSetChanged();
        } else if (resultCode == Consts.RESULT_MENU_POP_SELECTED_HAS_ATTR_CODE) { //说明是从删除页面返回,继续添加规格菜品
            DishCategoryData dish = (DishCategoryData) data.getSerializableExtra("dish_item");
            dishAttrSelected(dish);
        } else if (resultCode == Consts.RESULT_CONFIG_DELETE_CODE) { //说明是删除规格菜品后返回的数据
            DishCategoryData dishItem = (DishCategoryData)data.getSerializableExtra("dish_item");
            ArrayList<DishAttrCfgDatas> deleteLists = (ArrayList<DishAttrCfgDatas>)data.getSerializableExtra("dish_attr_config_del");
            ArrayList<DishAttrCfgDatas> attrCfgDatasStorages =selectedAttrCfgs.get(dishItem.getDish().getId());
            ArrayList<DishAttrCfgDatas> tmpDeletes = new ArrayList<DishAttrCfgDatas>();
            List<Dish> tmpDishDelete = new ArrayList<Dish>();
            for (DishAttrCfgDatas dacds : deleteLists) {
                for (DishAttrCfgDatas d : attrCfgDatasStorages) {
                    if (d.getRandId().equals(dacds.getRandId())){
                        tmpDeletes.add(d);
                        int num = checkDishNumMap.get(dacds.getDishId());
                        num--;
                        checkDishNumMap.put(dacds.getDishId(),num);
                        totalFoodsNum -=1;
                        totalMoney = DoubleUtils.sub(totalMoney,Double.parseDouble(dacds.getTotalMoney()));
                        List<Dish> dishes = leftCheckNumMap.get(dishItem.getDishHeader().getId());
                        // Collects every chosen Dish with that id, once per matched deletion;
                        // whether they are removed is decided after the loops.
                        for (Dish h : dishes) {
                            if(h.getId().equals(dacds.getDishId())) {
                                tmpDishDelete.add(h);
                            }
                        }
                        break;
                    }
                }
            }
            List<Dish> dishes = leftCheckNumMap.get(dishItem.getDishHeader().getId());
            // Removing after the loops avoids changing attrCfgDatasStorages while iterating over
            // it, which would throw ConcurrentModificationException.
            for (DishAttrCfgDatas d : tmpDeletes) {
                attrCfgDatasStorages.remove(d);
            }
            // The dish leaves its category's chosen list only when its last configuration is gone.
            // With r2 still stored in the example above, it stays, and changeBottomState hands
            // that list to the left adapter.
            if (attrCfgDatasStorages.isEmpty()) {
                for (Dish tempDish : tmpDishDelete) {
                    dishes.remove(tempDish);
                }
            }
            changeBottomState();
        }
    }

    /**
     * Counts one more unit of the returned dish. Its count rises by one, and the money rises by
     * the dish price plus the extra dish_money, which is 0 when absent; a price of "12" with an
     * extra of 3.5 adds 15.5.
     */
    private void processActivityResult(Intent data) {
        DishCategoryData resultDishCategoryData =  (DishCategoryData) data.getSerializableExtra("dish_item");
        // The dish must have a count entry, which initFoodNum creates for every loaded dish.
        int num = checkDishNumMap.get( resultDishCategoryData.getDish().getId());
        num++;
        checkDishNumMap.put(resultDishCategoryData.getDish().getId(),num);
        double money = data.getDoubleExtra("dish_money", 0);
        totalMoney = DoubleUtils.add(totalMoney, DoubleUtils.add(Double.parseDouble(resultDishCategoryData.getDish().getPrice()),money));
        totalFoodsNum += 1;
        List<Dish> dishes = leftCheckNumMap.get(resultDishCategoryData.getDishHeader().getId());
        LogUtils.i("====","保存的内容长度：" + dishes.size());
        List<Dish> dishList = new ArrayList<Dish>();
        // The dish is appended only if no chosen dish in its category has the same id, so each
        // category's list holds each chosen dish once.
        if (!dishes.isEmpty()) {
            boolean added = false;
            for (Dish dish : dishes) {
                LogUtils.i("====","保存的内容长度d：" + dish + "   " + resultDishCategoryData.getDish());
                LogUtils.i("====","保存的内容长度d2：" + dish.getId() + "   " + resultDishCategoryData.getDish().getId());
                if (dish.getId().equals(resultDishCategoryData.getDish().getId())) {
                    added = true;
                    break;
                } else {
                    added = false;
                }
            }
            if (!added) {
                dishes.add(resultDishCategoryData.getDish());
            }
        } else {
            dishes.add(resultDishCategoryData.getDish());
        }

        changeBottomState();
    }

    /**
     * Redraws the count and total, passes the chosen-dish map to the left adapter, and refreshes
     * the right and search lists. It then compares the total with the minimum order price.
     */
    private void changeBottomState() {
        foodNumTxt.setText(String.valueOf(totalFoodsNum));
        String priceStr = String.format(getResources().getString(R.string.supplier_money), String.valueOf(totalMoney));
        priceTxt.setText(priceStr);
        leftAdapter.setLeftCheckNumFromRight(leftCheckNumMap);
        rightAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();

        double leastPrice = Double.parseDouble(dishResultRoot.getLeastPrice());
        double nowMoney = DoubleUtils.sub(leastPrice,totalMoney);
        // With a minimum of 20 and a total of 12.5, the remaining 7.5 is shown, the button turns
        // grey and submitting is off. At a total of 20 or more, the button turns orange and
        // submitting is on.
        if (nowMoney > 0) {
            String leastMoney = ResUtils.getStringFormat(SupplierMenuActivity.this, R.string.supplier_menu_least_price, String.valueOf(nowMoney));
            submitOrderTxt.setText(leastMoney);

            submitOrderTxt.setBackgroundColor(ResUtils.getColor(this, R.color.gray));
            submitOrderTxt.setClickable(false);
            canSubmitOrder = false;
        } else {
            canSubmitOrder = true;
            submitOrderTxt.setClickable(true);
            submitOrderTxt.setText(ResUtils.getString(SupplierMenuActivity.this, R.string.supplier_menu_checked_ok));
            submitOrderTxt.setBackgroundColor(ResUtils.getColor(this, R.color.orange_normal));
        }

        // For online-ordering suppliers, the bar shows only while the total is above zero. For the
        // others, requestDish has already shown it.
        if (dishResultRoot!=null && dishResultRoot.getSupportOrderOnline().equals("Y")) {
            if(totalMoney>0){
                bottomView.setVisibility(View.VISIBLE);
            }else{
                bottomView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the cart JSON by hand. customer_id is the logged-in user's id as a string, or the
     * number 0 when no user is logged in, and dish is an array built from checkDishNumMap. The
     * finished string goes to TakeoutOrderActivity under dish_to_cart.
     */
    private void progressDataToCart() {
        StringBuffer jsonStr = new StringBuffer("{");
        //如果用户已经登录，则需要返回用户ID
        if (UserMananger.isLogin(this)){
            jsonStr.append("\"customer_id\"");
            jsonStr.append(":");
            jsonStr.append("\"" + UserMananger.getUserInfo(this).getId() + "\"");
        } else {//如果用户未登录，则设置为0
            jsonStr.append("\"customer_id\"");
            jsonStr.append(":");
            jsonStr.append("0");
        }
        jsonStr.append(",");
        jsonStr.append("\"dish\"");
        jsonStr.append(":");
        jsonStr.append("[");

        StringBuffer dishJson = new StringBuffer();
        // Keys come in HashMap iteration order, so the dish entries have no fixed order.
        for (String key : checkDishNumMap.keySet()) {
            // A dish with a configuration list emits one entry per configuration, each with qty
            // "1" and an attr array of attribute id and selected number. Other dishes emit one
            // entry with their count, for example {"id":"7","qty":"2"}, and dishes at 0 are left
            // out.
            if(selectedAttrCfgs.get(key)!=null) {
                for (DishAttrCfgDatas datas : selectedAttrCfgs.get(key)) {
                    dishJson.append("{");
                    dishJson.append("\"id\"");
                    dishJson.append(":");
                    dishJson.append("\"" + key + "\"");
                    dishJson.append(",");

                    dishJson.append("\"qty\"");
                    dishJson.append(":");
                    dishJson.append("\"1\"");
                    dishJson.append(",");

                    dishJson.append("\"attr\"");
                    dishJson.append(":");
                    dishJson.append("[");
                    StringBuffer dishAttrJson = new StringBuffer();
                    for (DishAttrCfgData data : datas.getDishAttrCfgDatas()) {
                        dishAttrJson.append("{");
                        dishAttrJson.append("\"id\"");
                        dishAttrJson.append(":");
                        dishAttrJson.append("\"" + data.getId() + "\"");
                        dishAttrJson.append(",");

                        dishAttrJson.append("\"qty\"");
                        dishAttrJson.append(":");
                        dishAttrJson.append("\"" + data.getSelectedNum() + "\"");
                        dishAttrJson.append("}");
                        dishAttrJson.append(",");
                    }
                    // Every attribute object ends in a comma, and dropping the last character
                    // removes the trailing one, so {a},{b}, becomes {a},{b}.
                    dishJson.append(dishAttrJson.substring(0, dishAttrJson.length() - 1));
                    dishJson.append("]");
                    dishJson.append("}");
                    dishJson.append(",");
                }
            } else {
                if (checkDishNumMap.get(key) != 0) {
                    dishJson.append("{");
                    dishJson.append("\"id\"");
                    dishJson.append(":");
                    dishJson.append("\"" + key + "\"");
                    dishJson.append(",");

                    dishJson.append("\"qty\"");
                    dishJson.append(":");
                    dishJson.append("\"" + String.valueOf(checkDishNumMap.get(key)) + "\"");
                    dishJson.append("}");
                    dishJson.append(",");
                    LogUtils.i(SupplierMenuActivity.class, key + " - " + String.valueOf(checkDishNumMap.get(key)));
                }
            }
        }
        // Trims the trailing comma after the last dish entry in the same way, before the array is
        // closed.
        jsonStr.append(dishJson.substring(0, dishJson.length() - 1));

        jsonStr.append("]");

        jsonStr.append("}");
        LogUtils.i(SupplierMenuActivity.class, jsonStr.toString());
        LogUtils.i(SupplierMenuActivity.class, "===dddd=========");
        Bundle bundle = new Bundle();
        bundle.putString("dish_to_cart",jsonStr.toString());
        IntentUtils.openActivity(this, TakeoutOrderActivity.class, bundle);

    }

}
