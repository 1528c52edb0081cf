/*
 * Lists the configured entries of one dish and collects the ones the user deletes. onCreate reads
 * the dish, its configuration list and a count from the intent and hands the list to the adapter,
 * whose delete callback appends entries to deleteLists. Leaving through either the action-bar back
 * button or the system back key returns RESULT_CANCELED, or returns the deleted entries under
 * Consts.RESULT_CONFIG_DELETE_CODE.
 */
package com.galnorex.takeout.ui.suppliers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SuppliersMenuDeleteAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgDatas;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.net.MainThread;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.view.MyActionBar;

import java.util.ArrayList;

/**
 * 菜品删除界面
 */
public class SupplierMenuDeleteDish extends BaseActivity {
    @InjectView(R.id.menu_dish_delete_actionbar)
    MyActionBar actionBar;
    @InjectView(R.id.menu_dish_delete_lv)
    ListView mListView;
    SuppliersMenuDeleteAdapter adapter;
    DishCategoryData dishCategoryData;
    ArrayList<DishAttrCfgDatas> attrCfgDatasStorages;
    /**
     * Entries removed during this visit; only this list goes back to the caller, not the entries
     * that remain.
     */
    ArrayList<DishAttrCfgDatas> deleteLists = new ArrayList<>();
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_supplier_menu_delete_dish);
        injectViews();
        num = getIntent().getIntExtra("dish_num", 0);
        dishCategoryData = (DishCategoryData) getIntent().getSerializableExtra("dish_item");
        // The extra must hold an ArrayList of DishAttrCfgDatas; the cast is unchecked.
        attrCfgDatasStorages = (ArrayList<DishAttrCfgDatas>) getIntent().getSerializableExtra("dish_attr_config");
        adapter = new SuppliersMenuDeleteAdapter(this, listener);
        adapter.fitData(attrCfgDatasStorages);
        mListView.setAdapter(adapter);
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing deleted the caller gets RESULT_CANCELED and no data.
                if (deleteLists.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dish_item", dishCategoryData);
                    bundle.putSerializable("dish_attr_config_del", deleteLists);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Consts.RESULT_CONFIG_DELETE_CODE, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the action-bar button, so both exits set the same
        // result before finishing.
        actionBar.findViewById(R.id.my_actionbar_back).performClick();
    }

    private SuppliersMenuDeleteAdapter.OnDishDelListener listener = new SuppliersMenuDeleteAdapter.OnDishDelListener() {
        @Override
        public void onDelListener(final DishAttrCfgDatas item) {
            // The add is deferred with MainThread.post, so deleteLists changes in the posted
            // Runnable rather than inside the adapter's call.
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    deleteLists.add(item);
                }
            });
        }
    };
}
