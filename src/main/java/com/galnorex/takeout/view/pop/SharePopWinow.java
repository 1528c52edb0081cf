/*
 * A share PopupWindow that only passes the activity to PopupWindow's constructor.
 */
package com.galnorex.takeout.view.pop;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * 分享 弹出的pop窗口
 */
public class SharePopWinow extends PopupWindow {
    public SharePopWinow(final Activity context) {
        super(context);
    }
}
