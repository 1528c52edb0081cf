/*
 * Shows the order cancellation layout under the titled base activity and binds its views, with no
 * handlers or data of its own.
 */
package com.galnorex.takeout.ui.order;

import android.os.Bundle;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;

public class CancelOrderActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_cancel_order);
        injectViews();
    }

}
