/*
 * Bottom-anchored action sheet built in code. The Builder collects an optional title and menu
 * entries with their click listeners. create assembles a vertical list of text rows separated by
 * thin dividers, then a wider gap and a cancel row, sets the window to full width at the bottom,
 * and shows it. Each menu row runs its listener, if any, and then dismisses the dialog; the dialog
 * create returns is already showing.
 */
package com.example.zzproduct.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：标题（可为空）、若干菜单项和"取消"，由Builder创建并显示
 */
public class BottomMenuDialog extends Dialog {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int TITLE_COLOR = Color.parseColor("#999999");
    private static final int DIVIDER_COLOR = Color.parseColor("#EEEEEE");
    private static final int GAP_COLOR = Color.parseColor("#F7F8FA");

    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String title;
        /**
         * menus and listeners are parallel lists kept the same length by addMenu, so index i of
         * one belongs to index i of the other.
         */
        private final List<String> menus = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addMenu(String text, View.OnClickListener listener) {
            menus.add(text);
            listeners.add(listener);
            return this;
        }

        /**
         * 创建并显示菜单
         */
        public BottomMenuDialog create() {
            BottomMenuDialog dialog = new BottomMenuDialog(context);
            // Android requires window features to be requested before setContentView, so this must
            // come first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            // The title row appears only when the title is not empty; it is smaller, grey and not
            // clickable.
            if (!TextUtils.isEmpty(title)) {
                content.addView(item(title, TITLE_COLOR, 14));
                content.addView(divider(1, DIVIDER_COLOR));
            }
            for (int i = 0; i < menus.size(); i++) {
                TextView menu = item(menus.get(i), TEXT_COLOR, 16);
                View.OnClickListener listener = listeners.get(i);
                menu.setOnClickListener(v -> {
                    // A null listener is allowed; the row then only closes the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();
                });
                content.addView(menu);
                // Dividers go only between menu rows, not after the last one: 3 menus give 2
                // dividers, followed by the 8dp gap before cancel.
                if (i < menus.size() - 1) {
                    content.addView(divider(1, DIVIDER_COLOR));
                }
            }
            content.addView(divider(8, GAP_COLOR));
            TextView cancel = item("取消", TEXT_COLOR, 16);
            cancel.setOnClickListener(v -> dialog.dismiss());
            content.addView(cancel);
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background removes the default dialog frame, so the white
                // content fills the width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.show();
            return dialog;
        }

        private TextView item(String text, int color, int textSizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            return view;
        }

        private View divider(int heightDp, int color) {
            View view = new View(context);
            view.setBackgroundColor(color);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(heightDp))));
            return view;
        }

        private int dp(float value) {
            // The cast truncates: 50dp at density 1.5 is 75 px, and 1dp at density 0.75 becomes 0,
            // hence the max in divider.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
        }
    }
}
