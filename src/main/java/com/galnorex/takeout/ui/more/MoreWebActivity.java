package com.galnorex.takeout.ui.more;

import com.galnorex.takeout.ui.main.SupplierWebActivity;

/**
 * 更多=> 招商合作、用户协议网页，与 SupplierWebActivity 相同
 */
public class MoreWebActivity extends SupplierWebActivity {
}
