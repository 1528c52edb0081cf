/*
 * Custom title bar made of a back area, a title with an optional arrow, and an optional right-hand
 * button. The constructor inflates the bar into itself, looks up its parts, and applies the XML
 * attributes (title, right button visibility, right image). After that, callers set listeners, the
 * title and visibility through the setters.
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

/**
 * Action Bar Util
 */
public class MyActionBar extends LinearLayout {
	private LayoutInflater mInfalter;
	private View mBarView;
	private LinearLayout mBackLayout;
	private TextView mTitleText;
	private ImageView arrowImg;
	private LinearLayout mRightLayout;
	private ImageView rightImg;

	public MyActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInfalter = LayoutInflater.from(context);
		// Passing this with attachToRoot true places the layout's views inside this LinearLayout,
		// which is why the findViewById calls below can find them.
		mBarView = mInfalter.inflate(R.layout.comm_single_actionbar, this,true);
		mBackLayout = findViewById(R.id.my_actionbar_back);
		mTitleText = findViewById(R.id.my_actionbar_title);
		arrowImg = findViewById(R.id.my_actionbar_title_arrow);
		mRightLayout = findViewById(R.id.my_actionbar_right);
		rightImg = findViewById(R.id.my_actionbar_right_img);

		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyActionBar);
		// 属性下标：0 标题，1 右侧按钮是否显示，2 右侧按钮图片
		CharSequence title = a.getString(0);
		if (title != null) {
			setTitle(title.toString());
		}
		boolean isRightVisible = a.getBoolean(1, false);
		if(isRightVisible){
			mRightLayout.setVisibility(View.VISIBLE);
			// If attribute 2 is absent, the overflow-menu drawable is used.
			int imgRes = a.getResourceId(2, R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
			rightImg.setImageResource(imgRes);
		}
		// Recycling returns the TypedArray for reuse, so no attribute may be read after this.
		a.recycle();
	}

	/**
	 * 设置标题
	 *
	 * @param str 标题内容
	 */
	public void setTitle(String str) {
		// A null title leaves the current text unchanged.
		if (str != null) {
			mTitleText.setText(str);
		}
	}

	public void setTitleArrowVisible(boolean flag){
		arrowImg.setVisibility(flag ? VISIBLE:GONE);
	}

	/**
	 * 设置返回按钮的监听
	 *
	 * @param listener 点击返回按钮的事件
	 */
	public void setOnBackClickListener(OnClickListener listener) {
		// The listener goes on the whole back layout, so a tap anywhere in it triggers the
		// listener.
		mBackLayout.setOnClickListener(listener);
	}

	/**
	 * 设置右侧按钮的监听
	 *
	 * @param listener 点击右侧按钮的事件
	 */
	public void setOnRightClickListener(OnClickListener listener) {
		if(mRightLayout != null)
			mRightLayout.setOnClickListener(listener);
	}

	/**
	 * 设置标题的监听
	 *
	 * @param listener 标题的事件
	 */
	public void setOnTitleClickListener(OnClickListener listener) {
		if(mTitleText != null)
			mTitleText.setOnClickListener(listener);
	}

	public void setRightImage(int img){
		if(rightImg != null){
			rightImg.setImageResource(img);
		}
	}

	/**
	 * This returns the image, not mRightLayout, which is the view that actually holds the right
	 * click listener.
	 */
	public View getRightView() {
		return rightImg != null ? rightImg : null;
	}

	public void setRightBtnVisiable(boolean visiable){
		if(visiable){
			mRightLayout.setVisibility(View.VISIBLE);
		}else{
			// GONE also frees the button's space in the layout, unlike INVISIBLE.
			mRightLayout.setVisibility(View.GONE);
		}

	}
	
}
