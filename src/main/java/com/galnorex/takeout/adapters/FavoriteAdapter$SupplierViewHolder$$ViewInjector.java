/*
 * Finds the six views of a favorite supplier row by id, casts each one to the type of its holder
 * field and stores it, and reset sets them all back to null.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class FavoriteAdapter$SupplierViewHolder$$ViewInjector
{
    /**
     * Each lookup passes a label naming the target field, which describes the failure if the row
     * layout lacks that id.
     */
    public static void inject(ButterKnife.Finder finder, FavoriteAdapter.SupplierViewHolder target, Object source)
    {
        View view;
        // The icon is a Volley NetworkImageView, so the row can load the supplier picture from a
        // URL.
        view = finder.findRequiredView(source, R.id.suppliers_item_icon, "field 'imageView'");
        target.imageView = (NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.suppliers_item_name, "field 'supplierNameTxt'");
        target.supplierNameTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.supplier_month_sales, "field 'monthSales'");
        target.monthSales = (TextView) view;
        view = finder.findRequiredView(source, R.id.supplier_least_price, "field 'leastPriceTxt'");
        target.leastPriceTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.supplier_km, "field 'kmTxt'");
        target.kmTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.favorite_item_del, "field 'delImg'");
        target.delImg = (ImageView) view;
    }

    /**
     * Reset releases all six view references held by the holder.
     */
    public static void reset(FavoriteAdapter.SupplierViewHolder target)
    {
        target.imageView = null;
        target.supplierNameTxt = null;
        target.monthSales = null;
        target.leastPriceTxt = null;
        target.kmTxt = null;
        target.delImg = null;
    }
}
