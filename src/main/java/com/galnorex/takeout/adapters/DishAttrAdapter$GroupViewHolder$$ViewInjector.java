/*
 * Binds a group row's header text and its top spacer view from the inflated row into the holder's
 * fields, and reset clears both references again.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class DishAttrAdapter$GroupViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, DishAttrAdapter.GroupViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.dish_attr_goup_txt, "field 'groupTxt'");
        target.groupTxt = (TextView) view;
        // The spacer is kept as a plain View, so this lookup needs no cast.
        view = finder.findRequiredView(source, R.id.dish_attr_goup_top_height, "field 'groupTopView'");
        target.groupTopView = view;
    }

    public static void reset(DishAttrAdapter.GroupViewHolder target)
    {
        target.groupTxt = null;
        target.groupTopView = null;
    }
}
