/*
 * Binds and unbinds the balance screen's views. inject looks up the progress layout and the money
 * text in source through the finder and stores them in the activity's fields; reset sets those
 * fields back to null.
 */
package com.galnorex.takeout.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;
import com.galnorex.takeout.view.ProgressLayout;

public class AccountBalanceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountBalanceActivity target, Object source) {
    // The base class bindings run first, so the title bar fields are set before this screen's own.
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // A layout without this id makes findRequiredView fail, with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.account_rmb_money, "field 'moneyTxt'");
    target.moneyTxt = (TextView) view;
  }

  public static void reset(AccountBalanceActivity target) {
    BaseTitleActivity$$ViewInjector.reset(target);

    target.progressLayout = null;
    target.moneyTxt = null;
  }
}
