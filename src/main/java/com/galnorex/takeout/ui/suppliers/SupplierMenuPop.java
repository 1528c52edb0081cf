/*
 * Shows one dish as a bottom sheet and returns the user's choice to the caller. onCreate reads the
 * DishCategoryData passed under "dish_item" and fills both titles, the description and the large
 * image. The add button sends the same item back with a result code that says whether the dish
 * needs further option selection. The close image finishes without setting a result.
 */
package com.galnorex.takeout.ui.suppliers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.suppliermenu.Dish;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.utils.Consts;

public class SupplierMenuPop extends BaseActivity {
	@InjectView(R.id.supplier_menu_dish_bigtitle)
	TextView bigTitleTxt;
	@InjectView(R.id.supplier_menu_dish_close)
	ImageView closeImg;
	@InjectView(R.id.supplier_menu_dish_title)
	TextView titleTxt;
	@InjectView(R.id.supplier_menu_dish_content)
	TextView contentView;
	@InjectView(R.id.supplier_menu_dish_img)
	NetworkImageView bigImg;
	@InjectView(R.id.supplier_menu_dish_add)
	Button addDishBtn;

	/**
	 * Set once in onCreate from the intent and returned unchanged by onAddToDish.
	 */
	DishCategoryData item;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bottom gravity plus full width and content height make the window sit as a sheet along
		// the screen's bottom edge.
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.pop_supplier_menu_dish);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		injectViews();
		// The caller must supply this extra; without it item is null and the next line throws.
		item = (DishCategoryData) getIntent().getSerializableExtra("dish_item");
		Dish dish = item.getDish();
		bigTitleTxt.setText(dish.getName());
		titleTxt.setText(dish.getName());
		contentView.setText(dish.getDesc());
		// 加载默认图片，判断是否有详情图
		bigImg.setDefaultImageResId(R.drawable.default_ad_bg);
		bigImg.setErrorImageResId(R.drawable.default_ad_bg);
		// With no large-image URL no request is made and the default image set above stays; a
		// failed load shows the same image.
		if (!TextUtils.isEmpty(item.getDish().getLargeImgUrl()))
			bigImg.setImageUrl(item.getDish().getLargeImgUrl(),
					TakeOutVolley.getImageLoader());
	}

	@Optional
	@OnClick(R.id.supplier_menu_dish_add)
	public void onAddToDish() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dish_item", item);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		int result = Consts.RESULT_MENU_POP_SELECTED_CODE;
		// The flag must be non-null. Only the exact value "Y" selects the has-attribute code; any
		// other value keeps the plain selected code.
		if (item.getDish().getIsNeedSelectDishConfig().equals("Y")) {
			result = Consts.RESULT_MENU_POP_SELECTED_HAS_ATTR_CODE;
		}
		setResult(result, intent);
		finish();
	}

	@Optional
	@OnClick(R.id.supplier_menu_dish_close)
	public void closePop() {
		finish();
	}
}
