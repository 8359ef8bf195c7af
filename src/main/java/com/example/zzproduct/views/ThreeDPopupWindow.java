/*
 * A wrap-content popup built from the same share_layout as SharePopupWindow, showing only the top
 * section and forwarding clicks on editname, copyfa and deletefa to the caller's listener. Unlike
 * the share popup, it is focusable and outside-touchable, and its showAsDropDown applies the same
 * height trim below the anchor.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.zzproduct.R;

public class ThreeDPopupWindow extends PopupWindow {
    private View view;
    private LinearLayout copyfa, deletefa, editname;
    private LinearLayout toplayout, bbuttomlayout;
    private PassAction passActiona;

    public void setActionListener(PassAction listener) {
        this.passActiona = listener;
    }

    public ThreeDPopupWindow(Context mContext, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.share_layout, null);
        toplayout = view.findViewById(R.id.toplayout);
        bbuttomlayout = view.findViewById(R.id.bbuttomlayout);
        editname = view.findViewById(R.id.editname);
        copyfa = view.findViewById(R.id.copyfa);
        deletefa = view.findViewById(R.id.deletefa);
        toplayout.setVisibility(View.VISIBLE);
        bbuttomlayout.setVisibility(View.GONE);
        editname.setOnClickListener(itemsOnClick);
        copyfa.setOnClickListener(itemsOnClick);
        deletefa.setOnClickListener(itemsOnClick);
        //设置外部可点击
        this.setOutsideTouchable(true);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的高和宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With wrap-content size the top section decides how big the popup is, until
        // showAsDropDown on API 24 or later replaces the height.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);

    }


    /**
     * On API 24 and later the height becomes fixed at the space below the anchor, whether the
     * content is taller or shorter; for example, 1920 minus a bottom of 1700 gives 220 pixels.
     * That height also stays for later shows.
     */
    @Override
    public void showAsDropDown(View anchor) {
        //7.0及以上把高度限制为anchor下方的剩余空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * A single callback with no arguments; setActionListener stores one instance and replaces any
     * earlier one.
     */
    public interface PassAction {
        void action();
    }
}
