/*
 * Immutable event that carries the phone number as a String in a field named pos.
 */
package com.example.zzproduct.data.sent;

/**
 * 拨打物流电话的事件，pos为要拨打的号码
 */
public class EventCalltoOrders {

    private String pos;

    public EventCalltoOrders(String pos) {
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }
}
