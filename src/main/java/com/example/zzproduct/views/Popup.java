/*
 * A PopupWindow that darkens the rest of the window while shown, by adding a ColorDrawable to the
 * root view's overlay, and takes it off again on dismiss. Both show methods call super first and
 * then addDim, because addDim checks isShowing. dismiss removes the overlay before the window
 * itself goes away.
 */
package com.example.zzproduct.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * 弹出窗口：显示时用darkColor遮罩下面的页面，关闭时移除遮罩
 */
public class Popup extends PopupWindow {

    /**
     * Black at alpha 0x66, which is 102 of 255, or 40%.
     */
    private static final int DEFAULT_DARK_COLOR = Color.parseColor("#66000000");

    private int darkColor = DEFAULT_DARK_COLOR;
    /**
     * Set only while a dim is on. removeDim clears both fields together, so a later removal never
     * targets a drawable twice.
     */
    private ViewGroup dimParent;
    private ColorDrawable dimDrawable;

    public Popup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 设置遮罩颜色，传透明色时不遮罩
     */
    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        addDim(parent);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        addDim(anchor);
    }

    @Override
    public void dismiss() {
        // removeDim is harmless when no dim was added, so dismiss can always call it.
        removeDim();
        super.dismiss();
    }

    private void addDim(View anchor) {
        // Any earlier dim is cleared first, so showing again, or at another anchor, leaves exactly
        // one overlay.
        removeDim();
        // A fully transparent colour means no dim. For example, setDarkColor(Color.TRANSPARENT)
        // skips the overlay.
        if (Color.alpha(darkColor) == 0 || anchor == null || !isShowing()) {
            return;
        }
        View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        dimParent = (ViewGroup) root;
        dimDrawable = new ColorDrawable(darkColor);
        // The bounds are taken once, from the root's size at show time.
        dimDrawable.setBounds(0, 0, dimParent.getWidth(), dimParent.getHeight());
        ViewGroupOverlay overlay = dimParent.getOverlay();
        overlay.add(dimDrawable);
    }

    private void removeDim() {
        if (dimParent != null && dimDrawable != null) {
            dimParent.getOverlay().remove(dimDrawable);
        }
        dimParent = null;
        dimDrawable = null;
    }
}
