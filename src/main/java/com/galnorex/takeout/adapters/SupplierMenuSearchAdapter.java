/*
 * Reuses the base dish-row adapter unchanged, without headers or section indexing.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;

public class SupplierMenuSearchAdapter extends SupplierMenuBaseAdapter {

    public SupplierMenuSearchAdapter(Context context) {
        super(context);
    }

}
