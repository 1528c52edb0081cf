/*
 * Binds the feedback screen. inject stores the contact and content fields in the activity and, if
 * present, hooks the submit button to onSubmitClick; reset nulls both fields.
 */
package com.galnorex.takeout.ui.more;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.feedback_contact_type, "field 'contactTypeEt'");
    target.contactTypeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'contentEt'");
    target.contentEt = (EditText) view;
    // The submit button is optional: when the layout lacks it, no listener is set and
    // onSubmitClick is never reached.
    view = finder.findOptionalView(source, R.id.feedback_submit);
    if (view != null) {
      // The debouncing listener drops a second click that comes right after the first, so a quick
      // double tap submits once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onSubmitClick();
          }
        });
    }
  }

  public static void reset(FeedbackActivity target) {
    BaseTitleActivity$$ViewInjector.reset(target);

    target.contactTypeEt = null;
    target.contentEt = null;
  }
}
