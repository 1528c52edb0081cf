/*
 * Shows an alphabetical city list with a header above the first city of each initial, and sends a
 * tapped city to a CitySelectedListener. Through SectionIndexer it also maps initials to list
 * positions and back, for instance for an index bar. Rows and data come from MyBaseAdapter's
 * mInflater and mList. Headers depend on the neighbouring entry, so the list must be sorted by
 * initial for each header to appear once.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.ui.city.CitySelectedListener;
import com.galnorex.takeout.utils.LogUtils;

public class SwitchCityAdapter extends MyBaseAdapter<City> implements SectionIndexer {
    CitySelectedListener listener;
    public SwitchCityAdapter(Context context, CitySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_swtich_city_item, null);
            viewHolder = new CityViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        final City city = mList.get(position);
        String catalog = city.getInitial();
        LogUtils.i(SwitchCityAdapter.class, catalog);
        // The first row of each initial shows the group header above the city
        if (position == 0) {
            viewHolder.groupTxt.setVisibility(View.VISIBLE);
            viewHolder.groupTxt.setText(catalog);
        } else {
            // Compares with the previous entry: for initials A, A, B the header shows at positions
            // 0 and 2 and is hidden at 1.
            String lastCatalog = mList.get(position - 1).getInitial();
            if (catalog.equals(lastCatalog)) {
                viewHolder.groupTxt.setVisibility(View.GONE);
                viewHolder.itemTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.groupTxt.setVisibility(View.VISIBLE);
                viewHolder.groupTxt.setText(catalog);
            }
        }
        viewHolder.itemTxt.setText(city.getName());
        // A new listener on each bind keeps a recycled row from reporting the city it showed
        // before.
        viewHolder.itemTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectedCity(city);
                }
            }
        });

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; sections are identified only by the character codes
        // used in the two methods below.
        return null;
    }

    /**
     * Scans from the top and returns the first city whose upper-cased initial has the code
     * sectionIndex, so passing 'B' (66) gives the first B city, and -1 comes back when none
     * matches; an empty initial makes charAt throw.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getInitial();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the character code as an int, so an initial of "c" maps to 67, the same value
     * getPositionForSection looks for.
     */
    @Override
    public int getSectionForPosition(int position) {
        // Upper-cases the character as getPositionForSection does, so lower-case initials map to
        // the same sections.
        return mList.get(position).getInitial().toUpperCase().charAt(0);
    }

    /**
     * Holds the header and name views of a row; the constructor fills them through ButterKnife.
     */
    static class CityViewHolder {
        @InjectView(R.id.act_city_item_catalog)
        public TextView groupTxt;
        @InjectView(R.id.act_city_item_content)
        public TextView itemTxt;

        public CityViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
