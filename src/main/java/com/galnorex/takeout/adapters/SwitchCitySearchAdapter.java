/*
 * Shows city search results as a plain list of names and hands a tapped city to a
 * CitySelectedListener. Rows and data come from MyBaseAdapter's mInflater and mList. Unlike
 * SwitchCityAdapter there are no initial headers, and the row layout holds only the name view.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.ui.city.CitySelectedListener;

public class SwitchCitySearchAdapter extends MyBaseAdapter<City> {
    CitySelectedListener listener;
    public SwitchCitySearchAdapter(Context context, CitySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_swtich_city_search_item, null);
            viewHolder = new CityViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        final City city = mList.get(position);
        viewHolder.itemTxt.setText(city.getName());
        // Rebinding the listener on every call ties a recycled row to the city now at this
        // position; with a null listener a tap does nothing.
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

    static class CityViewHolder {
        @InjectView(R.id.act_city_item_content)
        public TextView itemTxt;

        public CityViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
