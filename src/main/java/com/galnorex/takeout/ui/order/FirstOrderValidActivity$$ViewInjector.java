/*
 * Binds the phone label, the code-request button and the code input onto a FirstOrderValidActivity
 * and wires three click handlers. The code button is required and always gets its handler, while
 * close and submit are looked up optionally and are wired only when present. reset clears the
 * three field references.
 */
package com.galnorex.takeout.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class FirstOrderValidActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FirstOrderValidActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_dialog_sub_title, "field 'phoneTxt'");
    target.phoneTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_dialog_code_btn, "field 'validCodeBtn'");
    target.validCodeBtn = (TextView) view;
    // The same required view serves as both the validCodeBtn field and the trigger for
    // onValidNumber.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onValidNumber();
        }
      });
    view = finder.findRequiredView(source, R.id.user_dialog_code_edit, "field 'validEt'");
    target.validEt = (EditText) view;
    // Close and submit are optional, so a layout without them binds without error, but then those
    // actions cannot be tapped.
    view = finder.findOptionalView(source, R.id.user_dialog_close);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.close();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.user_dialog_code_submit);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.onSubmitCode();
          }
        });
    }
  }

  /**
   * Only the three fields are cleared; listeners set on the views remain.
   */
  public static void reset(FirstOrderValidActivity target) {
    target.phoneTxt = null;
    target.validCodeBtn = null;
    target.validEt = null;
  }
}
