/*
 * Shows a set of popular cities and passes a tapped one to a CitySelectedListener. fitData copies
 * the cities into the adapter's own list and refreshes. getView inflates or reuses a row and finds
 * the name view through ViewHolder.get rather than through the HotCityVH class.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.ui.city.CitySelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SwitchHotCityAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<City> cityList = new ArrayList<>();
    CitySelectedListener listener;
    private Context context;

    public SwitchHotCityAdapter(Context context, CitySelectedListener listener) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored, so the previous cities stay on screen; only a non-empty list
     * replaces them.
     */
    public void fitData(List<City> city) {
        if (city != null && !city.isEmpty()) {
            cityList.clear();
            cityList.addAll(city);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_switch_city_hot_item, null);
        }
        final City city = cityList.get(position);
        TextView cityTxt = ViewHolder.get(convertView, R.id.switch_city_hot_txt);
        cityTxt.setText(city.getName());
        // A fresh listener on each bind keeps a tap tied to the city now at this position; with a
        // null listener a tap does nothing.
        cityTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectedCity(city);
                }
            }
        });
        return convertView;
    }

    /**
     * Wraps a row's name view, filled by ButterKnife from the given view.
     */
    static class HotCityVH {
        @InjectView(R.id.switch_city_hot_txt)
        public TextView cityTxt;

        public HotCityVH(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
