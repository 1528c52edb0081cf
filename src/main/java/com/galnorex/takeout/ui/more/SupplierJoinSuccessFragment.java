/*
 * Shows the fixed supplier sign-up success layout; it binds no views and only supplies its layout
 * id to BaseFragment.
 */
package com.galnorex.takeout.ui.more;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;

/**
 * @description 商家入驻成功界面
 */
public class SupplierJoinSuccessFragment extends BaseFragment {


    /**
     * 获取实例
     */
    public static SupplierJoinSuccessFragment getInstance() {

        return new SupplierJoinSuccessFragment();
    }

    @Override
    protected int getFragmentLayout() {

        return R.layout.act_fg_supplier_join_success;
    }
}
