package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数，并且只能有一个小数点
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
            + source.subSequence(start, end)
            + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > decimalDigits) {
            return dest.subSequence(dstart, dend);
        }
        if (dot == 0 && ".".contentEquals(source.subSequence(start, end))) {
            return "0.";
        }
        return null;
    }
}
