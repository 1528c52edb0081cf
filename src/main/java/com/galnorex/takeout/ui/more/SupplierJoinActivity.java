/*
 * Hosts the supplier sign-up form in a fragment container. The activity closes when the form
 * reports a submitted join request through SupplierJoinCallback. initFragment adds the form to
 * supplier_join_content on the back stack and records it as the current fragment.
 */
package com.galnorex.takeout.ui.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;

/*
 * 商家入驻
 */
public class SupplierJoinActivity extends BaseTitleActivity implements SupplierJoinFragment.SupplierJoinCallback {
    
    FragmentManager fm;
    FragmentTransaction transaction;
    SupplierJoinFragment supplierJoinFragment;
    SupplierJoinSuccessFragment successFragment;
    Fragment currentFragment;  // 当前Fragment
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_supplier_join);
		injectViews();
		initFragment();
	}
	
	/** 初始化Fragment */
	private void initFragment() {
        fm = this.getSupportFragmentManager();
        transaction = fm.beginTransaction();
        supplierJoinFragment = SupplierJoinFragment.getInstance();
        transaction.add(R.id.supplier_join_content, supplierJoinFragment);
        // Because the form sits on the back stack, a plain back press would pop it and leave an
        // empty container.
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = supplierJoinFragment;  // 记录当前Fragment
    }

    @Override
    public void onSubmitJoinMsg() {
        finish();
    }
    
    @Override
    public void onBackPressed() {
        // super pops the form, then finish closes the screen so the empty container is never
        // shown.
        super.onBackPressed();
        finish();
    }

}
