/*
 * Immutable holder for one string, set in the constructor and read through getString.
 */
package com.example.zzproduct.data.sent;

/**
 * 图片上传完成后携带图片地址的事件
 */
public class EventImage {

    private String string;

    public EventImage(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
