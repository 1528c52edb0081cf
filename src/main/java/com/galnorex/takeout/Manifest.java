/*
 * Holds the app's custom permission name as a string constant.
 */
package com.galnorex.takeout;

public final class Manifest {
  public static final class permission {
    public static final String takeout = "getui.permission.GetuiService.com.galnorex.takeout";
  }
}
