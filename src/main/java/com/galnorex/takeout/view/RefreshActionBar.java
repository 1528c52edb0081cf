/*
 * Title bar variant for the city-switching screen, with a back area, a title and an optional right
 * button, but no title arrow. It inflates its own layout but reads the same MyActionBar styleable
 * attributes, so the attribute indexes and the default right image match MyActionBar.
 */
package com.galnorex.takeout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.takeout.R;

public class RefreshActionBar extends LinearLayout {
	private LayoutInflater mInfalter;
	private View mBarView;
	private LinearLayout mBackLayout;
	private TextView mTitleText;
	private LinearLayout mRightLayout;
	private ImageView rightImg;

	public RefreshActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInfalter = LayoutInflater.from(context);
		// This layout must supply the same view ids as MyActionBar's layout, or the lookups below
		// return null.
		mBarView = mInfalter.inflate(R.layout.activity_switch_city_actionbar, this,true);
		mBackLayout = findViewById(R.id.my_actionbar_back);
		mTitleText = findViewById(R.id.my_actionbar_title);
		mRightLayout = findViewById(R.id.my_actionbar_right);
		rightImg = findViewById(R.id.my_actionbar_right_img);

		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Attribute order is 0 for the title, 1 for right button visibility and 2 for the right
		// image.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyActionBar);
		// 属性下标：0 标题，1 右侧按钮是否显示，2 右侧按钮图片
		CharSequence title = a.getString(0);
		if (title != null) {
			// 设置标题
			setTitle(title);
		}
		boolean isRightVisible = a.getBoolean(1, false);
		if(isRightVisible){
			mRightLayout.setVisibility(View.VISIBLE);
			int imgRes = a.getResourceId(2, R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
			rightImg.setImageResource(imgRes);
		}
		// Recycling returns the TypedArray for reuse, so it must come after all attribute reads.
		a.recycle();
	}

	/**
	 * 设置标题
	 */
	public void setTitle(CharSequence str) {
		// Unlike MyActionBar, there is no null check, so null is passed through to the TextView
		// and replaces the current title.
		mTitleText.setText(str);
	}


	/**
	 * 设置返回按钮的监听
	 */
	public void setOnBackClickListener(OnClickListener listener) {
		mBackLayout.setOnClickListener(listener);
	}

	/**
	 * 设置右侧按钮的监听
	 */
	public void setOnRightClickListener(OnClickListener listener) {
		// The listener sits on the right layout, so a tap anywhere in it triggers the listener.
		if(mRightLayout != null)
			mRightLayout.setOnClickListener(listener);
	}

	public void setRightImage(int img){
		if(rightImg != null){
			rightImg.setImageResource(img);
		}
	}
	public void setRightBtnVisiable(boolean visiable){
		if(visiable){
			mRightLayout.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the button from layout entirely, so the title area can use its space.
			mRightLayout.setVisibility(View.GONE);
		}

	}
	
}
