/*
 * Adds sticky category headers and category-id indexing to the dish list. Each row's header id and
 * header text come from its DishCategoryData header, so rows with the same header id fall under
 * one header. Section numbers are category ids parsed as integers, the same scheme
 * SupplierMenuLeftAdapter uses, so one category id identifies a category in both lists.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.stickylistheaders.StickyListHeadersAdapter;

public class SupplierMenuRightAdapter extends SupplierMenuBaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    public SupplierMenuRightAdapter(Context context) {
        super(context);
    }

    /**
     * Header views are recycled through the tag like dish rows, and the header text is set again
     * on every call.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MenuRightHeaderViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_supplier_menu_right_header_item, null);
            viewHolder = new MenuRightHeaderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuRightHeaderViewHolder) convertView.getTag();
        }
        viewHolder.headerTxt.setText(dishList.get(position).getDishHeader().getName());
        return convertView;
    }

    /**
     * Parses the category id as a long; e.g. "12" gives 12.
     */
    @Override
    public long getHeaderId(int position) {
        return Long.valueOf(dishList.get(position).getDishHeader().getId());
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first row whose category id equals sectionIndex, or -1 if there is none. E.g.
     * rows in categories 3, 3, 5 with sectionIndex 5 give 2.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            int categoryId = Integer.valueOf(dishList.get(i).getDishHeader().getId());
            if (categoryId == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return Integer.valueOf(dishList.get(position).getDishHeader().getId());
    }
}
