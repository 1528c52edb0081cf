/*
 * Wires the More screen. inject binds the required version text to versionTxt and gives each of
 * seven optional rows a debounced click listener that forwards to one handler on the activity:
 * update, feedback, clear cache, about, cooperation, license and supplier join. reset clears only
 * versionTxt, because the listeners are held by the views rather than by fields of the activity.
 */
package com.galnorex.takeout.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;

public class MoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreActivity target, Object source) {
    // The base class bindings run first, so the title bar fields are ready before this screen's.
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Required: a layout without more_version_update_txt makes findRequiredView fail, with the
    // field name in its message.
    view = finder.findRequiredView(source, R.id.more_version_update_txt, "field 'versionTxt'");
    target.versionTxt = (TextView) view;
    // Each optional row that the layout lacks is skipped silently, and its handler cannot be
    // reached by a click.
    view = finder.findOptionalView(source, R.id.more_version_update);
    if (view != null) {
      // The debouncing listener ignores a click that follows another at once, so a double tap runs
      // the handler a single time.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onUpdateClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_feedback);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onFeedbackClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_clear_cache);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClearCache();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_about);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onAbout();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_cooperation);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCooperation();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_license);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onLicense();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.more_supplier_join);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onSupplierJoin();
          }
        });
    }
  }

  public static void reset(MoreActivity target) {
    // Only versionTxt is a field here; the click handlers need no clearing.
    BaseTitleActivity$$ViewInjector.reset(target);

    target.versionTxt = null;
  }
}
