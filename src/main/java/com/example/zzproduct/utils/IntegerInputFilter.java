package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入整数（数字）
 */
public class IntegerInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? digits.toString() : null;
    }
}
