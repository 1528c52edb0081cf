/*
 * Binds the single text view of a search-history row into
 * SearchHistoryAdapter.SearchHistoryViewHodler, and reset clears it. inject fails with the field
 * name if the layout lacks search_history_name.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SearchHistoryAdapter$SearchHistoryViewHodler$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHistoryAdapter.SearchHistoryViewHodler target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_name, "field 'historyTxt'");
    target.historyTxt = (TextView) view;
  }

  public static void reset(SearchHistoryAdapter.SearchHistoryViewHodler target) {
    target.historyTxt = null;
  }
}
