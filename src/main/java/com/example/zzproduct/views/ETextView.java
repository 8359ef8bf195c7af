/*
 * A plain AppCompatTextView subclass that adds no behaviour: each constructor only forwards to the
 * matching superclass constructor, so it shows text exactly as an ordinary TextView does.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 只显示、不可编辑的数值文本（如规格计算结果）
 */
public class ETextView extends AppCompatTextView {

    public ETextView(Context context) {
        super(context);
    }

    public ETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
