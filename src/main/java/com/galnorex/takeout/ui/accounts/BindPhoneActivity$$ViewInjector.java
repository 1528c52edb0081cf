/*
 * Binds BindPhoneActivity's layouts, inputs and buttons from the given source and clears them on
 * reset. inject runs the base title activity's injector first, then looks up six required fields
 * and attaches debounced click handlers for the code-request and confirm buttons. Every lookup
 * here is required, so the layout must contain all of these ids.
 */
package com.galnorex.takeout.ui.accounts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;
import com.galnorex.takeout.view.ClearEditText;

public class BindPhoneActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BindPhoneActivity target, Object source) {
        BaseTitleActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.bindphone_original_phone_layout, "field 'originalLayout'");
        target.originalLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bindphone_new_phone_layout, "field 'newBindLayout'");
        target.newBindLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bindphone_original_phone, "field 'originalPhoneTxt'");
        target.originalPhoneTxt = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.bindphone_new_phone, "field 'newPhoneTxt'");
        target.newPhoneTxt = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.valid_input_code, "field 'codeEt'");
        target.codeEt = (EditText) view;
        // This view serves both as the validCodeBtn field and as the trigger for onValidBtnClick,
        // so a single lookup fills the field and attaches the listener.
        view = finder.findRequiredView(source, R.id.valid_code_btn, "field 'validCodeBtn' and method 'onValidBtnClick'");
        target.validCodeBtn = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onValidBtnClick();
            }
        });
        // The confirm button is only given a listener; no field holds it, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.bindphone_confirm_btn, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.confirm();
            }
        });
    }

    /**
     * Nulling validCodeBtn is what the countdown finish callback in the activity guards against.
     */
    public static void reset(BindPhoneActivity target) {
        BaseTitleActivity$$ViewInjector.reset(target);
        target.originalLayout = null;
        target.newBindLayout = null;
        target.originalPhoneTxt = null;
        target.newPhoneTxt = null;
        target.codeEt = null;
        target.validCodeBtn = null;
    }
}
