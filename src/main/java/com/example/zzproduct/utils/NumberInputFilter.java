/*
 * Rejects an edit when the integer part of the resulting number would have more digits than
 * allowed. The fraction digits and a leading minus sign are not counted.
 */
package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制整数部分的位数（小数部分不计），超出时本次输入无效
 */
public class NumberInputFilter implements InputFilter {

    private final int integerDigits;

    public NumberInputFilter(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: the kept prefix, the inserted source
        // range, and the kept suffix.
        String result = dest.subSequence(0, dstart).toString()
            + source.subSequence(start, end)
            + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        String integerPart = dot < 0 ? result : result.substring(0, dot);
        if (integerPart.startsWith("-")) {
            integerPart = integerPart.substring(1);
        }
        if (integerPart.length() > integerDigits) {
            // Returning the replaced range of dest keeps the old text. With a limit of 3 and text
            // "123.4", typing "5" at the start gives "5123", which is four digits, so the edit is
            // dropped.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
