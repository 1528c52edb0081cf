/*
 * Offers a live search over one supplier's dishes. The dish list arrives in an intent bundle and
 * is kept for the activity's life. Every text change in the search field reruns filterSearch,
 * which rebuilds the list view's adapter from the names of dishes whose name contains the typed
 * text. The back image finishes the screen.
 */
package com.galnorex.takeout.ui.suppliers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.suppliermenu.DishCateMapList;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SupplierSeachActivity extends BaseActivity {

	@InjectView(R.id.act_supplier_search_actionbar_back)
	ImageView leftAbBtn;
	@InjectView(R.id.act_supplier_search_actionbar_title)
	TextView titleTxt;
	@InjectView(R.id.act_supplier_search_et)
	ClearEditText searchText;
	@InjectView(R.id.supplier_search_result_lv)
	ListView resultLv;
	
	String supplierId = "";//商家编号
	String supplierName = "";//商家名称
	/**
	 * Read once in initIntent; filterSearch scans its dish list on every keystroke.
	 */
	DishCateMapList dishCateMapListToSearch;
	ArrayAdapter<String> resultAdapter;//匹配的菜名
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_seach);
		injectViews();
		
		// initIntent must run first, because initActionbar shows supplierName and the text watcher
		// reads the dish list that initIntent loads.
		initIntent();
		initActionbar();
		initSearch();
	}

	private void initIntent() {
		supplierId = this.getIntent().getStringExtra("supplierId");
		supplierName = this.getIntent().getStringExtra("supplierName");
		// The bundle and its "supplier_search_map" entry must both be present, since both are used
		// directly.
		Bundle dataBundle = this.getIntent().getBundleExtra("supplier_search_bundle");
		dishCateMapListToSearch = (DishCateMapList) dataBundle.getSerializable("supplier_search_map");
		LogUtils.i(SupplierSeachActivity.class, "菜单="+dishCateMapListToSearch.getDishCategoryDataLists().size());
	}

	private void initActionbar() {
		titleTxt.setText(supplierName);
		leftAbBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initSearch() {
		// The list starts empty, so results appear only after the user types.
		resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		resultLv.setAdapter(resultAdapter);
		searchText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 调用搜索方法
				filterSearch(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	
	// 根据关键字筛选菜品
	private void filterSearch(String filterStr){
		List<DishCategoryData> filterList = new ArrayList<DishCategoryData>();
		
		// An empty query gives an empty result, so clearing the field empties the list instead of
		// showing every dish.
		if(TextUtils.isEmpty(filterStr)){
			filterList.clear();
		}else {
			filterList.clear();
			for(DishCategoryData dishCategoryData : dishCateMapListToSearch.getDishCategoryDataLists()){
				String name = dishCategoryData.getDish().getName();
				
				// The match is a case-sensitive substring test: typing "rice" keeps "Fried rice"
				// but not "Rice bowl".
				if(name.indexOf(filterStr.toString()) != -1){
					filterList.add(dishCategoryData);
				}
			}
		}
		// The adapter is cleared and refilled on each call, so only names matching the current
		// text remain; two matching items with the same name both appear.
		resultAdapter.clear();
		for(DishCategoryData dishCategoryData : filterList){
			resultAdapter.add(dishCategoryData.getDish().getName());
		}
	}
}
