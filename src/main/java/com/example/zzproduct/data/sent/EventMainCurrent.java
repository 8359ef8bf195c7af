/*
 * Immutable holder for one int index, set in the constructor and read through getPos.
 */
package com.example.zzproduct.data.sent;

/**
 * 切换主页Tab的事件，pos为要显示的Tab下标
 */
public class EventMainCurrent {

    private int pos;

    public EventMainCurrent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
