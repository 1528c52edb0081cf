/*
 * Binds the title, progress layout and list view of a SupplierRecommActivity by id, and fails if
 * any of them is absent. The back and change buttons are looked up as optional and get debouncing
 * click handlers only when present. The buttons are not stored on the activity, so reset clears
 * just the three required fields.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class SupplierRecommActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final SupplierRecommActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_recomm_actionbar_title, "field 'actionTitleTxt'");
    target.actionTitleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.act_recomm_listview, "field 'ptrListView'");
    target.ptrListView = (PtrListView) view;
    // findOptionalView returns null for an id the layout lacks, which matches the @Optional
    // handlers on the activity.
    view = finder.findOptionalView(source, R.id.supplier_recomm_actionbar_back);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onBackClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.supplier_recomm_actionbar_change);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onChangeRecommend();
          }
        });
    }
  }

  public static void reset(SupplierRecommActivity target) {
    target.actionTitleTxt = null;
    target.progressLayout = null;
    target.ptrListView = null;
  }
}
