/*
 * Shows a two-button login prompt. newInstance stores the message and the optional icon in
 * fragment arguments and keeps the click listener in a plain field. onCreateDialog reads those
 * arguments to build an AlertDialog whose 登录 and 取消 buttons call doPositiveClick and
 * doNegativeClick. Create instances only through newInstance, because onCreateDialog reads
 * getArguments without a null check.
 */
package com.galnorex.takeout.ui.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 提示登录的对话框：登录 / 取消
 */
public class LoginDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ICON = "icon";

    // 监听不能放进 arguments，重建后为 null
    private DialogClickListener listener;

    public static LoginDialogFragment newInstance(String message, int icon, DialogClickListener listener) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_ICON, icon);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString(ARG_MESSAGE));
        int icon = getArguments().getInt(ARG_ICON);
        // Zero means no icon, so callers pass 0 to leave it out; getInt also returns 0 when the
        // key is absent.
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With these checks, a button press after the fragment is recreated just closes
                // the dialog instead of throwing.
                if (listener != null) {
                    listener.doPositiveClick();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.doNegativeClick();
                }
            }
        });
        return builder.create();
    }

    public interface DialogClickListener {
        void doPositiveClick();

        void doNegativeClick();
    }
}
