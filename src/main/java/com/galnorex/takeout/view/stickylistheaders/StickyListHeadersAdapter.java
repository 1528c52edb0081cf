package com.galnorex.takeout.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An {@link android.widget.ListAdapter} which allows its elements to be divided into distinct sections. These sections
 * should have headers.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
    /**
     * Returns the header view representing the section at {@code position}. The {@code convertView}
     * parameter behaves the same as in {@link android.widget.Adapter#getView}.
     *
     * @param position    The header view represents the subsection at this position.
     * @param convertView Recycle this view if possible.
     * @param parent      The parent that this view is from.
     * @return The converted view which should be recycled.
     */
     View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Returns an id that represents the subsection this {@code position} represents. No other section in the adapter
     * will share the same id.
     */
     long getHeaderId(int position);
}
