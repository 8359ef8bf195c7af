/*
 * Immutable event: pos is set once in the constructor and has no setter.
 */
package com.example.zzproduct.data.sent;

/**
 * 首页类目组件切换类目的事件，pos为选中类目的下标
 */
public class AdapterSortOneSent {

    private int pos;

    public AdapterSortOneSent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
