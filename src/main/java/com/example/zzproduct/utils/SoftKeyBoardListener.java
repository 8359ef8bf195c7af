/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * frame on each global layout pass. setListener creates an instance that registers a layout
 * listener on the view's tree observer and keeps the instance in a static list. Each pass compares
 * the new visible height with the last recorded one and reports a drop or rise larger than the
 * threshold. destroy, called with the page's view, unregisters and drops every instance for that
 * window; until then the static list keeps them and their views reachable.
 */
package com.example.zzproduct.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 软键盘显示/隐藏监听：根据窗口可见区域高度的变化判断键盘状态
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过该值才认为是键盘弹出或收起
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    /**
     * Static registry holding every registered instance, and so its view, until destroy removes
     * it.
     */
    private static final List<SoftKeyBoardListener> listeners = new ArrayList<>();

    private final View view;
    private final OnSoftKeyBoardChangeListener changeListener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last visible height recorded; 0 means no baseline yet, so the first layout pass only records
     * it and reports nothing.
     */
    private int rootViewVisibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(View view, OnSoftKeyBoardChangeListener listener) {
        this.view = view;
        this.changeListener = listener;
        // Stored once so destroy can hand the same object to removeOnGlobalLayoutListener.
        this.layoutListener = this::onGlobalLayout;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void onGlobalLayout() {
        Rect rect = new Rect();
        view.getRootView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }
        // Example: baseline 1800 and the keyboard opens so the visible height becomes 1000; 800 >
        // 200, so keyBoardShow(800) runs and the baseline becomes 1000, and a return to 1800 gives
        // keyBoardHide(800). A change of 200 or less leaves the baseline as it was.
        if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
            changeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
            changeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            rootViewVisibleHeight = visibleHeight;
        }
    }

    /**
     * 监听view所在窗口的软键盘变化
     */
    public static void setListener(View view, OnSoftKeyBoardChangeListener listener) {
        // Null arguments register nothing.
        if (view == null || listener == null) {
            return;
        }
        listeners.add(new SoftKeyBoardListener(view, listener));
    }

    /**
     * 移除在该页面（view为页面的根布局）上注册的全部监听
     */
    public static void destroy(View view) {
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        Iterator<SoftKeyBoardListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            SoftKeyBoardListener item = iterator.next();
            // Matches the exact view or any view in the same window, so one call clears every
            // listener registered for that page.
            if (item.view == view || item.view.getRootView() == root) {
                item.view.getViewTreeObserver().removeOnGlobalLayoutListener(item.layoutListener);
                iterator.remove();
            }
        }
    }
}
