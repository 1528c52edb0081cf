/*
 * Binds RecommendDishActivity's views. inject first runs the BaseTitleActivity binding for the
 * inherited title views, then looks up the progress layout and the pull-to-refresh list as
 * required views and stores them. reset clears in the same order, base fields first and then this
 * activity's two fields.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

/** A set of injection methods for {@link com.galnorex.takeout.ui.main.RecommendDishActivity}. */
public class RecommendDishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommendDishActivity target, Object source) {
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.act_recomm_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PtrListView) view;
  }

  public static void reset(RecommendDishActivity target) {
    BaseTitleActivity$$ViewInjector.reset(target);
    target.progressLayout = null;
    target.pullToRefreshListView = null;
  }
}
