package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

/**
 * Binds the image and name views of a search-recommend grid cell.
 */
public class SearchRecommendGridAdapter$SearchRecommendViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchRecommendGridAdapter.SearchRecommendViewHolder target, Object source) {
    View view;
    // Required lookup; both ids must exist in the item layout.
    view = finder.findRequiredView(source, R.id.search_recommend_item_img, "field 'img'");
    target.img = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.search_recommend_item_txt, "field 'nameTxt'");
    target.nameTxt = (TextView) view;
  }

  /**
   * Nulls both fields to release the cell's views.
   */
  public static void reset(SearchRecommendGridAdapter.SearchRecommendViewHolder target) {
    target.img = null;
    target.nameTxt = null;
  }
}
