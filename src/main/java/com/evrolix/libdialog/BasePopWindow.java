/*
 * PopupWindow base that, during construction, inflates the layout the subclass names and fills its
 * parent. It dismisses when the root view is tapped and draws a translucent black background.
 * showAsDropDown hides the soft keyboard before showing when the context is an Activity.
 */
package com.evrolix.libdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public abstract class BasePopWindow extends PopupWindow {
    protected Context mContext;
    protected View mView;

    public BasePopWindow(Context context) {
        super(context);
        mContext = context;
        // Called from the constructor, so getLayoutId and any initView override run before
        // subclass field initializers; they must not rely on subclass fields.
        initView(context);
    }

    /**
     * 返回popwindow的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化popwindow
     */
    public void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Taps that no clickable child consumes reach the root and dismiss the window.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部popWindow消失
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //设置半透明黑色背景
        setBackgroundDrawable(new ColorDrawable(Color.argb(80,0,0,0)));
        setAnimationStyle(android.R.style.Widget_PopupWindow);
    }


    @Override
    public void showAsDropDown(View anchor) {
        if (mContext instanceof Activity){
           // peekDecorView returns null if the decor view is not yet created; the keyboard step is
           // then skipped.
           View decorView = ((Activity)mContext).getWindow().peekDecorView();
           if (decorView!=null){
               InputMethodManager  inputMethodManager = (InputMethodManager) mContext
               .getSystemService(Context.INPUT_METHOD_SERVICE);
               inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
           }
        }
        super.showAsDropDown(anchor);
    }
}
