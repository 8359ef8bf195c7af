/*
 * A ViewPager whose swiping can be switched off while pages can still be changed from code.
 */
package com.evrolix.appbase.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的ViewPager，禁止后仍可用setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isPagerEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerEnabled(boolean enabled) {
        this.isPagerEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the pager reports the touch as unhandled and never reaches the paging
        // logic in the superclass.
        return isPagerEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means a disabled pager never takes touches from its children, so
        // buttons and lists inside a page still work.
        return isPagerEnabled && super.onInterceptTouchEvent(ev);
    }
}
