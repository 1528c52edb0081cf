/*
 * Callback contract through which city pickers report the City the user tapped.
 */
package com.galnorex.takeout.ui.city;

import com.galnorex.takeout.models.City;

public interface CitySelectedListener {
    public void onSelectedCity(City city);
}
