// Stand-in for the unserved library dl7 TagLayout (com.github.Rukey7:TagLayout): one tag of a TagLayout.
package com.dl7.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A rounded, outlined text. A checked tag is drawn in red, a disabled one in light grey.
 */
public class TagView extends TextView {

    private static final int CHECKED_COLOR = 0xFFFF4400;
    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int NORMAL_BORDER = 0xFFDDDDDD;
    private static final int DISABLED_COLOR = 0xFFBBBBBB;

    private final GradientDrawable background = new GradientDrawable();
    private boolean checked;

    public interface OnTagClickListener {

        /**
         * @param position index of the tag in the layout
         * @param text     the tag's text
         * @param tagMode  1 when the tag was checked at the moment it was tapped, else 0
         */
        void onTagClick(int position, String text, int tagMode);
    }

    TagView(Context context, CharSequence text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        background.setCornerRadius(4 * density);
        setBackground(background);
        applyLook();
    }

    boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
        applyLook();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyLook();
    }

    private void applyLook() {
        if (background == null) {
            return;
        }
        int stroke = (int) Math.max(1, getResources().getDisplayMetrics().density);
        int color;
        int border;
        if (!isEnabled()) {
            color = DISABLED_COLOR;
            border = NORMAL_BORDER;
        } else if (checked) {
            color = CHECKED_COLOR;
            border = CHECKED_COLOR;
        } else {
            color = NORMAL_COLOR;
            border = NORMAL_BORDER;
        }
        setTextColor(color);
        background.setStroke(stroke, border);
        background.setColor(checked && isEnabled() ? 0x14FF4400 : 0xFFFFFFFF);
    }
}
