/*
 * Static shortcuts to the city and user-address DAOs of the application's shared DaoSession,
 * looked up again on every call.
 */
package com.galnorex.takeout.db;

import com.galnorex.takeout.TakeoutApplication;
import com.galnorex.takeout.db.dao.CityDao;
import com.galnorex.takeout.db.dao.UserAddressDao;

public class DaoUtils {

	public static CityDao getCityDao() {
		return TakeoutApplication.getDaoSession().getCityDao();
	}

	public static UserAddressDao getUserAddressDao() {
		return TakeoutApplication.getDaoSession().getUserAddressDao();
	}
}
