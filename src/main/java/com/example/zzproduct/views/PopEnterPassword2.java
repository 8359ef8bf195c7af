/*
 * Reuses the keypad with a null amount and title, which hides the amount line. It overrides
 * onPassword so that only the six digits go to a single-argument OnYesClickListener instead of the
 * parent's listener.
 */
package com.example.zzproduct.views;

import com.example.zzproduct.BaseActivity;

/**
 * 支付密码键盘（不显示金额）
 */
public class PopEnterPassword2 extends PopEnterPassword {

    private OnYesClickListener onYesClickListener;

    public PopEnterPassword2(BaseActivity activity) {
        super(activity, null, null);
    }

    public void setOnYesClickListener(OnYesClickListener listener) {
        this.onYesClickListener = listener;
    }

    @Override
    protected void onPassword(String payPassword) {
        if (onYesClickListener != null) {
            onYesClickListener.onClick(payPassword);
        }
    }
}
