/*
 * Wires AccountMgrActivity's annotated text fields and click handlers to views found in the given
 * source, and clears those fields again on reset. inject first delegates to the base title
 * activity's injector so inherited fields are bound, then looks up seven required TextViews and
 * attaches listeners to five optional views. reset follows the same base-first order but nulls
 * only the seven text fields; listeners stay attached to whatever views still exist.
 */
package com.galnorex.takeout.ui.accounts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;

public class AccountMgrActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AccountMgrActivity target, Object source) {
        BaseTitleActivity$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView fails, with this description in its message, when the id is absent, so
        // all seven ids must exist in the inflated layout before inject runs.
        view = finder.findRequiredView(source, R.id.account_username, "field 'usernameTxt'");
        target.usernameTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_phone_title, "field 'bindPhoneTitle'");
        target.bindPhoneTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_phone, "field 'bindPhoneTxt'");
        target.bindPhoneTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_phone_desc, "field 'bindPhoneDesc'");
        target.bindPhoneDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_weibo_title, "field 'bindWeiboTitle'");
        target.bindWeiboTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_weibo_txt, "field 'bindWeiboTxt'");
        target.bindWeiboTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_bind_weibo_desc, "field 'bindWeiboDesc'");
        target.bindWeiboDesc = (TextView) view;
        // Optional lookups return null for a missing id, and the handler is then simply not
        // attached; this matches the @Optional marks on the activity's click methods.
        view = finder.findOptionalView(source, R.id.account_username_layout);
        if (view != null) {
            // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on the
            // username row calls onAccountClick once rather than opening two screens.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.onAccountClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.account_bind_phone_layout);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.onBindPhone();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.account_bind_weibo);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.onBindWeibo();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.account_modify_pwd);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.modifyPwd();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.account_logout);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                    target.onLogout();
                }
            });
        }
    }

    /**
     * Click listeners are not detached here; only the field references are dropped so the activity
     * no longer holds the views.
     */
    public static void reset(AccountMgrActivity target) {
        BaseTitleActivity$$ViewInjector.reset(target);
        target.usernameTxt = null;
        target.bindPhoneTitle = null;
        target.bindPhoneTxt = null;
        target.bindPhoneDesc = null;
        target.bindWeiboTitle = null;
        target.bindWeiboTxt = null;
        target.bindWeiboDesc = null;
    }
}
