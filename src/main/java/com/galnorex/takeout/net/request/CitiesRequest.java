/*
 * Looks up a city either by id or by coordinates. Both overloads encode their fields into the same
 * getCityInfo query URL and share getCity, which turns the XML reply into a CityInfo.
 */
package com.galnorex.takeout.net.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.galnorex.takeout.models.CityInfo;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.XmlUtils;

public class CitiesRequest {

    public static void getCityInfo(final String cityId, final Callback<CityInfo> cityCb) {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        String url = "http://www.takeout.example/takeout/cityService/getCityInfo?" + CommonUtils.buildParams(bundle);
        getCity(url, cityCb);
    }

    /**
     * Latitude goes out as lat and longitude as lng.
     */
    public static void getCityInfo(final String laitude, final String lontitude, final Callback<CityInfo> cityCb) {
        Bundle bundle = new Bundle();
        bundle.putString("lat", laitude);
        bundle.putString("lng", lontitude);
        String url = "http://www.takeout.example/takeout/cityService/getCityInfo?" + CommonUtils.buildParams(bundle);
        getCity(url, cityCb);
    }

    private static void getCity(String url, final Callback<CityInfo> cityCb){
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any reply containing the text failure is delivered as a null CityInfo through
                // onSuccess, not onError. cityCb is called without a null check, so it must be
                // non-null.
                if (result.contains("failure")) {
                    cityCb.onSuccess(null);
                } else {
                    cityCb.onSuccess(XmlUtils.toBean(result, CityInfo.class));
                }
            }

            @Override
            public void onError(VolleyError e) {
                cityCb.onError(e);
            }
        });
    }

}
