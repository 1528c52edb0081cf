/*
 * Event about loading the city list. Its int status is compared against the NEW (0) and UPDATE (2)
 * constants.
 */
package com.galnorex.takeout.events;

/**
 * 加载所有城市Event
 */
public class LoadCitiesEvent {
    public static final int NEW = 0;
    public static final int UPDATE = 2;

    public int status;

    public LoadCitiesEvent(int status) {
        this.status = status;
    }

}
