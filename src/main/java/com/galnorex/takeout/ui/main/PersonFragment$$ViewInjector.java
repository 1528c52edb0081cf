/*
 * Binds PersonFragment's views and click handlers from a view source. inject looks up four
 * required views and stores them in the fragment's fields, then attaches debounced click listeners
 * that call the fragment's handler methods. The photo view is required and always gets its
 * listener, while the seven other clickable ids are looked up as optional and are wired only when
 * the layout contains them. reset clears the four stored view fields so the fragment no longer
 * holds those views, and it leaves the listeners already set on views in place.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

/** A set of injection methods for {@link com.galnorex.takeout.ui.main.PersonFragment}. */
public class PersonFragment$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the target field, so a missing id is
   * reported by field name. One local view variable is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final PersonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_has_login, "field 'hasLoginView'");
    target.hasLoginView = view;
    view = finder.findRequiredView(source, R.id.person_no_login, "field 'noLoginView'");
    target.noLoginView = view;
    // headPortrait is both stored and clickable, so the same looked-up view is cast into the field
    // and then given the listener that calls onUserPhotoClick.
    view = finder.findRequiredView(source, R.id.main_person_photo, "field 'headPortrait'");
    target.headPortrait = (NetworkImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUserPhotoClick();
        }
      });
    // usernameTxt is only displayed and never clicked, so it is cast straight from the lookup with
    // no listener attached.
    target.usernameTxt = (TextView) finder.findRequiredView(source, R.id.main_person_uername, "field 'usernameTxt'");
    // Optional lookups return null when the id is absent from the layout. The null check then
    // skips the listener instead of failing, which matches the @Optional mark on onLoginBtnClick.
    view = finder.findOptionalView(source, R.id.main_person_login_btn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onLoginBtnClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.fg_main_person_setting);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onSettingClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_person_favorites);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onFavoritesClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_person_address);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onAddressClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_person_account_balance);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onAccountBalance();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_person_more);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onMoreClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_person_call_service);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onCallService();
          }
        });
    }
  }

  /**
   * The optional clickable views were never stored in fields, so these four assignments are all
   * that reset has to clear.
   */
  public static void reset(PersonFragment target) {
    target.hasLoginView = null;
    target.noLoginView = null;
    target.headPortrait = null;
    target.usernameTxt = null;
  }
}
