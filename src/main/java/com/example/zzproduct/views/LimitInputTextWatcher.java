/*
 * Filters an EditText after every change so that it keeps only characters in the range U+4E00 to
 * U+9FA5 and the middle dot, and strips everything else on the spot.
 */
package com.example.zzproduct.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只保留中文（持卡人姓名），其余字符输入时即被去掉
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String REGEX = "[^\u4E00-\u9FA5·]";

    private final EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String clean = str.replaceAll(REGEX, "");
        // The text is rewritten only when something was removed. setText fires this watcher again,
        // and that second pass finds nothing to strip, which ends the recursion. The cursor is
        // then moved to the end.
        if (!str.equals(clean)) {
            et.setText(clean);
            et.setSelection(clean.length());
        }
    }
}
