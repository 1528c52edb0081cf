/*
 * Event announcing an order update, carrying a free-form status string.
 */
package com.galnorex.takeout.events;

/**
 * 订单更新事件
 */
public class OrderUpdateEvent {
    public String status;

    public OrderUpdateEvent(String status) {
        this.status = status;
    }

}
