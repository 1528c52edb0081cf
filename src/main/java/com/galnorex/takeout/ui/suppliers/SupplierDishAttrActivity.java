/*
 * Lets the user pick attribute options for one dish and returns that choice to the caller.
 * onCreate takes the dish from the "dish_item" extra, sets up the list adapter and fetches the
 * dish's attribute types over HTTP. The parsed XML feeds the adapter, which reports option counts
 * and extra money back through onResult. processData turns those counts into the selected-option
 * list and a per-type tally, and onSureBtnClick checks that tally against each required type's
 * limit before it builds the result. The request is tagged so onDestroy can cancel it.
 */
package com.galnorex.takeout.ui.suppliers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.DishAttrAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgData;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgDatas;
import com.galnorex.takeout.models.dishattrs.DishAttrConfig;
import com.galnorex.takeout.models.dishattrs.DishAttrType;
import com.galnorex.takeout.models.dishattrs.DishAttrs;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.DoubleUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.view.ProgressLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 商家界面菜品属性界面
 */
public class SupplierDishAttrActivity extends BaseActivity implements DishAttrAdapter.OnDishAttrSelectedListener {
    private static final String TAG = "SupplierDishAttrActivity";
    @InjectView(R.id.act_dish_actionbar_cancel)
    TextView        cancelBtn;
    @InjectView(R.id.act_dish_actionbar_sure)
    TextView        sureBtn;
    @InjectView(R.id.act_dish_actionbar_title)
    TextView        titleTxt;
    @InjectView(R.id.progress_layout)
    ProgressLayout  progressLayout;

    @InjectView(R.id.dish_attr_expandable_lv)
    ExpandableListView expandableListView;

    DishAttrAdapter adapter;

    DishAttrs dishAttrs;
    DishCategoryData dishCategoryData;
    /**
     * processData rebuilds this on each adapter callback; while it is empty, confirming is
     * refused.
     */
    ArrayList<DishAttrCfgData> dishAttrCfgDatas = new ArrayList<>();
    /**
     * Maps a type id to how many distinct options of that type have a nonzero count, not their
     * summed quantity; only processData fills it.
     */
    HashMap<String, Integer> attrsNumbSelected = new HashMap<>();

    @OnClick(R.id.act_dish_actionbar_cancel)
    @Optional
    void onCancelBtnClick(){
        finish();
    }

    /**
     * Extra cost of the chosen options as reported by the adapter, without the dish's own price.
     */
    private double totalMoney;

    /**
     * Latest counts from the adapter, keyed first by type id and then by option id.
     */
    private HashMap<String, HashMap<String, Integer>> numHashMap = null;

    @OnClick(R.id.act_dish_actionbar_sure)
    @Optional
    void onSureBtnClick() {
        if (dishAttrCfgDatas.size() > 0) {
            List<DishAttrType> dishAttrTypes = dishAttrs.getDishAttrTypes().getDishAttrTypeList();
            boolean showTip = false;
            for (DishAttrType dishAttrType : dishAttrTypes) {
                // A required type passes only if its distinct-option tally reaches limitQty; for
                // example with limitQty "2" and one option picked, 1 < 2 shows the tip. The value
                // from get is unboxed, so every type needs an entry, which processData writes for
                // each type whenever it runs.
                if (dishAttrType.getIsRequired().equals("Y")) {
                    if (attrsNumbSelected.get(dishAttrType.getTypeId()) < Integer.valueOf(dishAttrType.getLimitQty())) {
                        showTip = true;
                        break;
                    }
                }
            }
            if (showTip) {
                ToastUtils.showDialog(this, "您还有需要选择的规格没选好哦");
            } else {
                // The stored total adds the dish's base price to the option money, while
                // "dish_money" below carries only the option money.
                double price = Double.parseDouble(dishCategoryData.getDish().getPrice());
                price = DoubleUtils.add(price, totalMoney);

                DishAttrCfgDatas dishAttrCfgDatasList = new DishAttrCfgDatas();
                dishAttrCfgDatasList.setDishId(dishCategoryData.getDish().getId());
                dishAttrCfgDatasList.setDishName(dishCategoryData.getDish().getName());
                // Gives each confirmed configuration an id taken from the current time in
                // milliseconds.
                dishAttrCfgDatasList.setRandId(String.valueOf(new Date().getTime()));
                dishAttrCfgDatasList.setDishAttrCfgDatas(dishAttrCfgDatas);
                dishAttrCfgDatasList.setTotalMoney(String.valueOf(price));

                Bundle bundle = new Bundle();
                bundle.putSerializable("dish_item", dishCategoryData);
                bundle.putSerializable("dishAttr", dishAttrCfgDatasList);
                bundle.putDouble("dish_money", totalMoney);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Returns with Consts.RESULT_CONFIG_CODE rather than RESULT_OK, carrying the dish,
                // its configuration and the option money.
                setResult(Consts.RESULT_CONFIG_CODE, intent);
                finish();
            }
        } else {
            ToastUtils.show(this, "必须选择一个菜品");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_dish_attr);
        injectViews();
        // The caller must put a DishCategoryData under "dish_item"; the next lines read its dish
        // without a null check.
        dishCategoryData = (DishCategoryData) getIntent().getSerializableExtra("dish_item");

        LogUtils.i(SupplierDishAttrActivity.class, "--attr--dishId--" + dishCategoryData.getDish().getId());
        titleTxt.setText(dishCategoryData.getDish().getName());

        initAdapter();
        requestDishAttr();
        // The progress view stays up until the request's success or error callback replaces it.
        progressLayout.showProgress();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending attribute request tagged with TAG before the activity is torn down.
        HttpUtils.cancelRequest(TAG);
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new DishAttrAdapter(this, this);
        expandableListView.setAdapter(adapter);
        // Returning true consumes group clicks, so the groups expanded after loading cannot be
        // collapsed by tapping their headers.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private void requestDishAttr() {
        Bundle bundle = new Bundle();
        bundle.putString("dishId", dishCategoryData.getDish().getId());
        // Builds a GET URL whose only query parameter is dishId.
        String url = HttpUrls.SUPPLIER_DISH_ATTR_URL + "?" + CommonUtils.buildParams(bundle);
        HttpUtils.get(url, TAG, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(SupplierDishAttrActivity.class, response);
                // Switches from the progress view to the list as soon as a response arrives,
                // before it is parsed.
                progressLayout.showContent();
                dishAttrs = XmlUtils.toBean(response, DishAttrs.class);
                if (dishAttrs != null) {
                    // Guards against the views having been reset; the server's dish name replaces
                    // the name set in onCreate.
                    if (titleTxt != null) {
                        titleTxt.setText(dishAttrs.getDishName());
                    }
                    LogUtils.i(SupplierDishAttrActivity.class, "菜单长度" + dishAttrs.getDishAttrTypes().getDishAttrTypeList().size());
                    adapter.setDishAttrs(dishAttrs);
                    // Expands every group, one per attribute type, so all options show at once.
                    for (int i = 0; i < dishAttrs.getDishAttrTypes().getDishAttrTypeList().size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtils.i(SupplierDishAttrActivity.class, error.toString());
                // The reload button shows the progress view again and repeats the same request, as
                // often as the user taps it.
                progressLayout.showErrorView(
                        new ProgressLayout.OnReloadBtnClickListener() {
                            @Override
                            public void onReloadBtnClick() {
                                progressLayout.showProgress();
                                requestDishAttr();
                            }
                        }
                );
            }
        });
    }

    /**
     * Adapter callback; both values replace the earlier ones before the selection lists are
     * rebuilt.
     */
    @Override
    public void onResult(HashMap<String, HashMap<String, Integer>> numHashMap, double money) {
        this.numHashMap = numHashMap;
        this.totalMoney = money;
        processData();
    }

    private void processData() {
        // Does nothing until attributes have loaded, so early callbacks leave the lists unchanged.
        if (dishAttrs != null) {
            List<DishAttrType> dishAttrTypes = dishAttrs.getDishAttrTypes().getDishAttrTypeList();
            dishAttrCfgDatas.clear();
            for (DishAttrType attrType : dishAttrTypes) {
                // Every type id and each of its option ids must have an entry, since the counts
                // are unboxed for the != 0 test.
                HashMap<String, Integer> numMap = numHashMap.get(attrType.getTypeId());
                List<DishAttrConfig> configs = attrType.getDishAttrConfigs().getDishAttrConfigList();
                LogUtils.i(TAG, attrType.getTypeName());
                int i = 0;
                for (DishAttrConfig config : configs) {
                    // Example: counts A=2, B=0, C=1 add entries for A and C with those counts and
                    // leave this type's tally at 2.
                    if (numMap.get(config.getId()) != 0) {
                        i += 1;
                        DishAttrCfgData data = new DishAttrCfgData();
                        data.setId(config.getId());
                        data.setName(config.getName());
                        data.setPrice(Double.parseDouble(config.getPrice()));
                        data.setSelectedNum(numMap.get(config.getId()));
                        dishAttrCfgDatas.add(data);
                    }
                }
                // Overwrites this type's previous tally, so it matches the latest counts.
                attrsNumbSelected.put(attrType.getTypeId(), i);
            }
        }
    }
}
