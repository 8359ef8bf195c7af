package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 限制输入的数值不超过最大值，超过时本次输入无效；showTip为true时同时提示最大值
 */
public class EditNumberInputFilter implements InputFilter {

    private final BigDecimal maxValue;
    private final boolean showTip;

    public EditNumberInputFilter(double maxValue) {
        this(maxValue, false);
    }

    public EditNumberInputFilter(double maxValue, boolean showTip) {
        this.maxValue = BigDecimal.valueOf(maxValue);
        this.showTip = showTip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
            + source.subSequence(start, end)
            + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || ".".equals(result) || "-".equals(result)) {
            return null;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(result.endsWith(".") ? result.substring(0, result.length() - 1) : result);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (value.compareTo(maxValue) > 0) {
            if (showTip) {
                TShow.showShort("最大值为" + maxValue.stripTrailingZeros().toPlainString());
            }
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
