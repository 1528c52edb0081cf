/*
 * Binds the text view of a hot-search row into SearchHotAdapter.SearchHistoryViewHodler as hotTxt,
 * using the same search_history_name id as history rows. reset nulls the field.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SearchHotAdapter$SearchHistoryViewHodler$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHotAdapter.SearchHistoryViewHodler target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_name, "field 'hotTxt'");
    target.hotTxt = (TextView) view;
  }

  public static void reset(SearchHotAdapter.SearchHistoryViewHodler target) {
    target.hotTxt = null;
  }
}
