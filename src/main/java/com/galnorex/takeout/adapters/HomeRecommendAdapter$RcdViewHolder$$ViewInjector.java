/*
 * Binds RcdViewHolder's imageView to the fg_main_home_rcd_iv view of a row, and reset clears it
 * again. findRequiredView fails when the row lacks that id.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class HomeRecommendAdapter$RcdViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeRecommendAdapter.RcdViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_main_home_rcd_iv, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(HomeRecommendAdapter.RcdViewHolder target) {
    target.imageView = null;
  }
}
