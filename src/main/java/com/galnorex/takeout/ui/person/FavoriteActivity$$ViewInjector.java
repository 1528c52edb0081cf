/*
 * Finds the favorites screen's back and edit controls, its pull-to-refresh list, its progress
 * layout and its empty-state text in the given source, and assigns them to the activity. Debounced
 * taps on back and edit go to the activity's onBackClick and onEditClick, and reset clears all
 * five fields.
 */
package com.galnorex.takeout.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class FavoriteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FavoriteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorite_actionbar_back, "field 'backBtn'");
    target.backBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.favorite_actionbar_edit, "field 'editBtn'");
    target.editBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditClick();
        }
      });
    // The list, progress layout and empty text get no listener here; the activity sets up the list
    // itself after injection.
    view = finder.findRequiredView(source, R.id.act_favorite_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PtrListView) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.empty_favorite_txt, "field 'emptyView'");
    target.emptyView = (TextView) view;
  }

  /**
   * After reset, the activity's null checks on progressLayout and pullToRefreshListView skip their
   * work.
   */
  public static void reset(FavoriteActivity target) {
    target.backBtn = null;
    target.editBtn = null;
    target.pullToRefreshListView = null;
    target.progressLayout = null;
    target.emptyView = null;
  }
}
