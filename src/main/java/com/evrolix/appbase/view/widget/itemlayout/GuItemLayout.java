/*
 * Builds a form row entirely in code: a title TextView followed by a value TextView, an EditText
 * and a Switch, all added every time, with gu_type choosing which are visible. The text type shows
 * the value text, the edit type shows the input with gu_value as its hint, and the switch type
 * shows both the value text and the switch. getValue and setValue read and write whichever text
 * view the type uses, and the required mark is written into the title text itself.
 */
package com.evrolix.appbase.view.widget.itemlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evrolix.appbase.R;

/**
 * 表单行: a title on the left and, by gu_type, a value text (text), an input (edit) or a switch
 * (switch) on the right. A required row shows a red "*" before the title, which is part of
 * getTitleValue().
 */
public class GuItemLayout extends LinearLayout {
    /**
     * These match the integer values of the gu_type attribute; an unknown value behaves like text
     * except that the switch is hidden.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_EDIT = 1;
    private static final int TYPE_SWITCH = 2;
    private static final String MUST_MARK = "*";

    private final TextView mTitleTv;
    private final TextView mValueTv;
    /**
     * The input and the switch are public, so callers can attach listeners to them directly.
     */
    public EditText mEditText;
    public Switch mStatusSw;

    private final int mType;
    /**
     * Kept apart from the title view so the title can be redrawn with or without the mark without
     * stripping it from the shown text.
     */
    private String mTitle;

    public GuItemLayout(Context context) {
        this(context, null);
    }

    public GuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least 50dp tall with 15dp of side padding, both converted to pixels here.
        setMinimumHeight(dp2px(50));
        setPadding(dp2px(15), 0, dp2px(15), 0);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GuItemLayout);
        mTitle = array.getString(R.styleable.GuItemLayout_gu_title);
        String value = array.getString(R.styleable.GuItemLayout_gu_value);
        mType = array.getInt(R.styleable.GuItemLayout_gu_type, TYPE_TEXT);
        boolean isMust = array.getBoolean(R.styleable.GuItemLayout_gu_must, false);
        // The typed array is recycled right after reading, so every attribute must be read above
        // this line.
        array.recycle();
        // An absent title becomes empty so the mark is prepended to "" and not to the text "null".
        if (mTitle == null) mTitle = "";

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTv.setTextColor(getResources().getColor(R.color.blackTxt));
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mValueTv = new TextView(context);
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mValueTv.setTextColor(getResources().getColor(R.color.gray_cd));
        mValueTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mValueTv.setSingleLine(true);
        mValueTv.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the value text take all space left between the title and the
        // switch.
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = dp2px(10);
        addView(mValueTv, valueParams);

        mEditText = new EditText(context);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(getResources().getColor(R.color.blackTxt));
        mEditText.setHintTextColor(getResources().getColor(R.color.gray_cd));
        mEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        // The input gets the same weighted width, and only one of the two is visible at a time.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        editParams.leftMargin = dp2px(10);
        addView(mEditText, editParams);

        mStatusSw = new Switch(context);
        LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.leftMargin = dp2px(10);
        addView(mStatusSw, switchParams);

        // The edit row takes the value as its hint; the other rows show it as text.
        if (mType == TYPE_EDIT) {
            mValueTv.setVisibility(View.GONE);
            mEditText.setHint(value);
        } else {
            mValueTv.setText(value);
            mEditText.setVisibility(View.GONE);
        }
        // Only the switch type keeps the switch; for it the value text is still visible beside it.
        if (mType != TYPE_SWITCH) {
            mStatusSw.setVisibility(View.GONE);
        }
        if (isMust) {
            showNotNullLight();
        } else {
            showNullLight();
        }
    }

    private int dp2px(float dp) {
        // The fractional result is truncated, not rounded; at density 1.5, 15dp gives 22.5 and
        // becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 必填，标题前显示红色*号
     */
    public void showNotNullLight() {
        // For title "姓名" the text becomes "*姓名", and the red span covers index 0 up to 1, the mark
        // only.
        SpannableString title = new SpannableString(MUST_MARK + mTitle);
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, MUST_MARK.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleTv.setText(title);
    }

    /**
     * 非必填，标题不显示*号
     */
    public void showNullLight() {
        // The plain title replaces the marked one, so both methods can be called in any order.
        mTitleTv.setText(mTitle);
    }

    public String getTitleValue() {
        // The shown text is returned, so a required row yields its title with the leading "*".
        return mTitleTv.getText().toString();
    }

    public String getValue() {
        // The edit type reads the input; every other type, the switch type included, reads the
        // value text.
        if (mType == TYPE_EDIT) {
            return mEditText.getText().toString();
        }
        return mValueTv.getText().toString();
    }

    public void setValue(String value) {
        if (mType == TYPE_EDIT) {
            // For the edit type this sets the text, not the hint from gu_value.
            mEditText.setText(value);
        } else {
            mValueTv.setText(value);
        }
    }

    /**
     * @param color 颜色值(非资源id)
     */
    public void setValueColor(int color) {
        // Both views are coloured because the method does not know the type; the hidden one simply
        // keeps the colour for later.
        mValueTv.setTextColor(color);
        mEditText.setTextColor(color);
    }

    public void setSwitchIsOpen(boolean isOpen) {
        mStatusSw.setChecked(isOpen);
    }

    public boolean isOpenSwitch() {
        return mStatusSw.isChecked();
    }
}
