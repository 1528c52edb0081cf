package com.galnorex.takeout.adapters;

import android.content.Context;

import java.util.List;

/**
 * Sort filter list: the category list's rows, fed with sort nodes.
 */
public class SupplierCondSortAdapter extends SupplierCondCategoryAdapter {

    public SupplierCondSortAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fitData(List sortNodes) {
        // The raw List goes straight to the category adapter's fitData, which is where the
        // unchecked warning comes from.
        super.fitData(sortNodes);
    }
}
