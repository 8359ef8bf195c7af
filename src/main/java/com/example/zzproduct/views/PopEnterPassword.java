/*
 * A bottom popup with a ten-digit keypad, a delete key and a close button that collects exactly
 * PASSWORD_LENGTH digits. Each digit key appends to a shared buffer and redraws a row of filled
 * and hollow dots. When the buffer reaches six digits, the popup is dismissed and onPassword
 * passes the digits, together with the amount given at construction, to the registered listener.
 * Subclasses override onPassword to deliver the result another way.
 */
package com.example.zzproduct.views;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;

/**
 * 支付密码键盘：输满6位数字后回调并关闭
 */
public class PopEnterPassword extends Popup {

    public static final int PASSWORD_LENGTH = 6;
    /**
     * An id's index in this array is the digit its key enters, so the ids must stay in order from
     * 0 to 9.
     */
    private static final int[] KEYS = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
            R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9};

    private final StringBuilder password = new StringBuilder();
    private final TextView tvDots;
    private final String amount;
    private onYesOnclickListener onYesOnclickListener;

    public PopEnterPassword(BaseActivity activity, String amount, String title) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_enter_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.amount = amount;
        View view = getContentView();
        tvDots = view.findViewById(R.id.tv_password_dots);
        TextView tvAmount = view.findViewById(R.id.tv_password_amount);
        // The amount line shows the title argument, not the amount field, prefixed with a yuan
        // sign. An empty or null title hides the line.
        if (TextUtils.isEmpty(title)) {
            tvAmount.setVisibility(View.GONE);
        } else {
            tvAmount.setText("￥" + title);
        }
        for (int i = 0; i < KEYS.length; i++) {
            // Taken per iteration so that each key's lambda keeps its own digit, with index i of
            // KEYS entering digit i.
            String digit = String.valueOf(i);
            view.findViewById(KEYS[i]).setOnClickListener(v -> press(digit));
        }
        view.findViewById(R.id.tv_key_delete).setOnClickListener(v -> {
            // Delete does nothing on an empty buffer.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                showDots();
            }
        });
        // Closing fires no callback.
        view.findViewById(R.id.iv_password_close).setOnClickListener(v -> dismiss());
    }

    /**
     * 提现手续费
     */
    public void setFee(String fee) {
        TextView tvFee = getContentView().findViewById(R.id.tv_password_fee);
        // An empty fee hides the line. The text is set either way.
        tvFee.setVisibility(TextUtils.isEmpty(fee) ? View.GONE : View.VISIBLE);
        tvFee.setText("手续费：￥" + fee);
    }

    public void setOnYesClickListener(onYesOnclickListener listener) {
        this.onYesOnclickListener = listener;
    }

    public void showAtLocation(View parent) {
        // Goes through Popup's showAtLocation override, so the page behind is dimmed as well.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void press(String digit) {
        // Taps after six digits are ignored, for example a quick second tap on the last key.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        showDots();
        if (password.length() == PASSWORD_LENGTH) {
            // The popup is dismissed first, and the callback runs afterwards with the full six
            // digits.
            dismiss();
            onPassword(password.toString());
        }
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        // The row always has PASSWORD_LENGTH symbols. For example, with 2 digits typed it reads
        // ●●○○○○.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            dots.append(i < password.length() ? "●" : "○");
        }
        tvDots.setText(dots.toString());
    }

    /**
     * By default this hands the construction-time amount and the digits to onYesOnclickListener.
     * With no listener set, the digits go nowhere.
     */
    protected void onPassword(String payPassword) {
        if (onYesOnclickListener != null) {
            onYesOnclickListener.onYesClick(amount, payPassword);
        }
    }

    /**
     * Single-argument callback, used by PopEnterPassword2.
     */
    public interface OnYesClickListener {
        void onClick(String password);
    }

    /**
     * Two-argument callback that receives the amount passed to the constructor and the six digits.
     */
    public interface onYesOnclickListener {
        void onYesClick(String amount, String payPassword);
    }
}
