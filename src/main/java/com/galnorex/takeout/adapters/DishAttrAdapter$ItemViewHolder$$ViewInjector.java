/*
 * Finds the eight views of a dish attribute option row by id, casts each one to the type of its
 * holder field and stores it, and reset sets all eight back to null. The row holds the option
 * name, a single check mark, two divider lines, and a counter block with minus, number and plus
 * controls.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class DishAttrAdapter$ItemViewHolder$$ViewInjector
{
    /**
     * Each lookup passes a label naming the target field, which describes the failure if the row
     * lacks that id; a view of the wrong type fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, DishAttrAdapter.ItemViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.dish_attr_goup_item_txt, "field 'itemTxt'");
        target.itemTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.dish_atrr_group_item_check_single, "field 'itemCheck'");
        target.itemCheck = (ImageView) view;
        view = finder.findRequiredView(source, R.id.dish_atrr_group_item_split_short, "field 'shortSplitLine'");
        target.shortSplitLine = (ImageView) view;
        view = finder.findRequiredView(source, R.id.dish_atrr_group_item_split, "field 'splitLine'");
        target.splitLine = (ImageView) view;
        view = finder.findRequiredView(source, R.id.dish_atrr_group_item_check_multiple, "field 'multiLayout'");
        target.multiLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.supplier_dish_attr_item_minus, "field 'minusTxt'");
        target.minusTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.supplier_dish_attr_item_num, "field 'numTxt'");
        target.numTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.supplier_dish_attr_item_plus, "field 'plusTxt'");
        target.plusTxt = (TextView) view;
    }

    /**
     * Reset drops the references so the holder no longer points at the row's views.
     */
    public static void reset(DishAttrAdapter.ItemViewHolder target)
    {
        target.itemTxt = null;
        target.itemCheck = null;
        target.shortSplitLine = null;
        target.splitLine = null;
        target.multiLayout = null;
        target.minusTxt = null;
        target.numTxt = null;
        target.plusTxt = null;
    }
}
