/*
 * Factory helpers for Popup windows: one only constructs a popup, the other constructs a focusable
 * popup and shows it at once over the parent.
 */
package com.example.zzproduct.utils;

import android.view.View;

import com.example.zzproduct.views.Popup;

/**
 * 弹出窗口工具
 */
public class T {

    private T() {
    }

    /**
     * 创建弹出窗口（不显示），width/height可为MATCH_PARENT(-1)、WRAP_CONTENT(-2)或像素值
     */
    public static Popup createPopupWindow(View contentView, int width, int height, boolean focusable) {
        return new Popup(contentView, width, height, focusable);
    }

    /**
     * 创建并在parent上按gravity显示弹出窗口
     */
    public static Popup showPopuWindow(View contentView, View parent, int width, int height, int gravity) {
        Popup popup = new Popup(contentView, width, height, true);
        // Zero offsets place the popup by gravity alone within the parent's window.
        popup.showAtLocation(parent, gravity, 0, 0);
        return popup;
    }
}
