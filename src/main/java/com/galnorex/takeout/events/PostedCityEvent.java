/*
 * Event about the current city. Its status is one of four codes from 0 to 3: new, changed,
 * unchanged or error. The base activities receive it in onEventMainThread.
 */
package com.galnorex.takeout.events;

/**
 * 城市变换Event
 */
public class PostedCityEvent {
    public static final int CITY_NEW = 0;
    public static final int CITY_CHANGE = 1;
    public static final int CITY_NOCHAGE = 2;
    public static final int CITY_ERROR = 3;
    public int status;

    public PostedCityEvent(int status) {
        this.status = status;
    }

}
