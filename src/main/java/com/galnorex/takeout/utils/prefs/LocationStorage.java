/*
 * Persists location state in one preference file: the coordinates, a city update time, and two
 * cities, the current one and the last one. Coordinates go in as doubles and come back as the
 * strings they were saved as. A CityInfo is flattened into one pipe-separated string by
 * converCityToStr and rebuilt by strToCityInfo, so the two must agree on field order. getCityId
 * reads the last city through the application instance rather than a caller's Context.
 */
package com.galnorex.takeout.utils.prefs;

import android.content.Context;

import com.galnorex.takeout.TakeoutApplication;
import com.galnorex.takeout.models.CityInfo;
import com.galnorex.takeout.utils.LogUtils;

public class LocationStorage {
   private static final String TAG = "LocationStorage";

   public static final String CITY_UPDATE_TIME="pref_city_update_time";
   private static LocationStorage mInstance;
   /**
    * This is read once, when the singleton is built, so the file name is fixed from the first
    * getInstance call on.
    */
   public static String PREFERENCE_NAME = "pref_loc_file";
   public static final String LONGITUDE = "pref_longitude";
   public static final String LATITUDE = "pref_latitude";
   public static final String CUR_CITY="pref_current_city";
   public static final String LAST_CITY="pref_last_city";
   public static final String LOADED_ALL_CITY="pref_cities_loaded";
   PreferencesUtils utils;

   private LocationStorage(){
      utils = new PreferencesUtils(PREFERENCE_NAME);
   }

   public static synchronized LocationStorage getInstance(){
      if(mInstance == null){
         mInstance = new LocationStorage();
      }
      return mInstance;
   }

   /***
    * 返回当前城市的ID
    */
   public String getCityId() {
      // The id comes from the last city, not the current one, and it is "" when no last city has
      // been saved.
      CityInfo last = getLastCity(TakeoutApplication.getInstance());
      return last != null ?last.getId():"";
   }


   public void setCityUpdateTime(Context context,String value){
      utils.putString(context,CITY_UPDATE_TIME,value);
   }

   public String getCityUpdateTime(Context context){
      return utils.getString(context,CITY_UPDATE_TIME);
   }

   public void setLontitude(Context context,double value){
      // The value is kept as text: 116.4 is stored and later returned as "116.4", so callers must
      // parse it back themselves.
      utils.putString(context,LONGITUDE,String.valueOf(value));
   }

   public String getLongitude(Context context){
      return utils.getString(context,LONGITUDE);
   }

   public void setLatitude(Context context,double value){
      utils.putString(context,LATITUDE,String.valueOf(value));
   }

   public String getLatitude(Context context){
      return utils.getString(context,LATITUDE);
   }

   public void saveCurCity(Context context,CityInfo cityInfo){
      utils.putString(context,CUR_CITY,converCityToStr(cityInfo));
   }

   public void saveLastCity(Context context,CityInfo cityInfo){
      utils.putString(context,LAST_CITY,converCityToStr(cityInfo));
   }

   /****
    * 把cityInfo 转换成字符串，可按照需求加字段
    */
   private String converCityToStr(CityInfo cityInfo){
      // Fields are joined in a fixed order of id, name, isOpen and join phone. For example, id
      // "7", name "A", isOpen "1" and phone "010" become "7|A|1|010".
      StringBuilder builder = new StringBuilder();
      builder.append(cityInfo.getId()).append("|");
      builder.append(cityInfo.getName()).append("|");
      builder.append(cityInfo.getIsOpen()).append("|");
      builder.append(cityInfo.getJoinPhone());
      return builder.toString();
   }

   public CityInfo getCurCity(Context context){
      String result = utils.getString(context,CUR_CITY);
      // A missing stored value gives null rather than an empty CityInfo.
      return result != null ? strToCityInfo(result):null;
   }
   public CityInfo getLastCity(Context context){
      String result = utils.getString(context,LAST_CITY);
      return result != null ? strToCityInfo(result):null;
   }


   /***
    * 把字符串转换成cityInfo对象
    */
   private CityInfo strToCityInfo(String value){
      LogUtils.i(TAG,"获取已保存的城市数据="+value);
      // The limit -1 keeps trailing empty strings, so "7|A|1|" (an empty join phone) still yields
      // four elements.
      String[] info = value.split("\\|", -1);
      CityInfo cityInfo = null;
      if(info != null && info.length != 0){
         cityInfo = new CityInfo();
         // Each field is read by position in the order converCityToStr writes them, and every
         // field is restored from its string form.
         cityInfo.setId(info[0]);
         cityInfo.setName(info[1]);
         cityInfo.setIsOpen(info[2]);
         cityInfo.setJoinPhone(info[3]);
      }
      return cityInfo;
   }

}
