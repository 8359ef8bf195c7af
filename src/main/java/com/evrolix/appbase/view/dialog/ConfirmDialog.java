/*
 * Shows a confirm dialog whose title and message come from the fragment arguments set by
 * newInstance, while message gravity, button texts, button colors, the hide-cancel flag, the
 * dismiss-on-sure flag and the listener live in fields set through chained setters. initView reads
 * all of these once, so the setters must be called before the view is built to take effect. Cancel
 * always dismisses and then reports (false, 0) to the listener. Sure reports (true, 1) and
 * dismisses only while selectDismiss is true.
 */
package com.evrolix.appbase.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrolix.appbase.R;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog {
    /**
     * Bundle keys shared by newInstance and initView; changing only one side would leave the title
     * or message empty.
     */
    public static final String CONFIRM_TITLE = "confirm_title";
    public static final String CONFIRM_MESSAGE = "confirm_message";
    /**
     * Applied to the message TextView; centered unless setMsgGravity changes it.
     */
    private int msgGravity = Gravity.CENTER;
    private String mCancelContent;
    private String mSureContent;
    /**
     * Passed to getResources().getColor, so these hold color resource ids; initView skips them
     * while they are 0 or less.
     */
    private int mCancelColor;
    private int mSureColor;
    private DismissListener mListener;
    public boolean isHideCancelBtn; // 是否隐藏取消按钮
    /**
     * When false, tapping sure only notifies the listener and leaves the dialog open, so the
     * caller has to dismiss it.
     */
    private boolean selectDismiss = true;

    public static ConfirmDialog newInstance(String message) {
        // The null title makes initView hide the title view.
        return newInstance(null, message);
    }

    public static ConfirmDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(CONFIRM_MESSAGE, message);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ConfirmDialog setMsgGravity(int msgGravity) {
        this.msgGravity = msgGravity;
        return this;
    }


    /**
     * 设置确定按钮与取消按钮的内容
     * @param sureContent 确定按钮显示
     * @param cancelContent 取消的按钮显示
     * @return
     */
    public ConfirmDialog setButtonContent(String sureContent, String cancelContent) {
        mCancelContent = cancelContent;
        mSureContent = sureContent;
        return this;
    }

    /**
     * 设置确定按钮与取消按钮的字体颜色
     * @param sureColor 确定按钮显示
     * @param cancelColor 取消的按钮显示
     * @return
     */
    public ConfirmDialog setButtonColor(int sureColor, int cancelColor) {
        mSureColor = sureColor;
        mCancelColor = cancelColor;
        return this;
    }

    /**
     * Sets only the sure text; the cancel text keeps whatever the layout gives it.
     */
    public ConfirmDialog setButtonContent(String sureContent) {
        mSureContent = sureContent;
        return this;
    }

    public ConfirmDialog setDismissListener(DismissListener listener) {
        mListener = listener;
        return this;
    }

    public ConfirmDialog hitCancelBtn() {
        isHideCancelBtn = true;
        return this;
    }

    public ConfirmDialog hitCancelBtn(boolean isHide) {
        isHideCancelBtn = isHide;
        return this;
    }

    /**
     * Returns BaseDialog, so a chain after this call continues with BaseDialog methods only.
     */
    public BaseDialog setSelectDismiss(boolean selectDismiss) {
        this.selectDismiss = selectDismiss;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initView(DialogViewHolder dialogViewHolder, BaseDialog dialog) {
        if (getArguments() != null) {

            // 标题赋值
            String title = getArguments().getString(CONFIRM_TITLE);
            // Both null and "" hide the title with GONE, so it takes no space.
            if (TextUtils.isEmpty(title)) {
                View view = dialogViewHolder.getView(R.id.dialog_confirm_tv_title);
                view.setVisibility(View.GONE);
            } else {
                dialogViewHolder.setText(R.id.dialog_confirm_tv_title, title);
            }

            // 中间显示的内容
            TextView content = dialogViewHolder.getView(R.id.dialog_confirm_tv_message);
            content.setText(getArguments().getString(CONFIRM_MESSAGE));
            content.setGravity(msgGravity);
        }


        // 取消按钮赋值
        TextView cancel = dialogViewHolder.getView(R.id.dialog_confirm_tv_cancel);
        // Hiding the cancel button also hides the divider view, leaving the sure button on its
        // own.
        if (isHideCancelBtn) {
            // 只有确定按钮
            cancel.setVisibility(View.GONE);
            View line = dialogViewHolder.getView(R.id.dialog_confirm_v);
            line.setVisibility(View.GONE);
        } else {
            // Text and color are applied only when custom cancel text was set, so a color alone is
            // ignored. Example: setButtonColor(a, b) without setButtonContent leaves both buttons
            // in the layout colors.
            if (!TextUtils.isEmpty(mCancelContent)) {
                cancel.setText(mCancelContent);
                if (mCancelColor > 0 && getContext() != null) {
                    cancel.setTextColor(getContext().getResources().getColor(mCancelColor));
                }
            }
        }
        // Set even when the button is hidden; the dialog is dismissed before the listener runs.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != mListener) {
                mListener.dismiss(false, 0);
            }
        });

        // 确定按钮赋值
        TextView sure = dialogViewHolder.getView(R.id.dialog_confirm_tv_sure);
        // Same rule as cancel: the sure color is used only together with non-empty sure text.
        if (!TextUtils.isEmpty(mSureContent)) {
            sure.setText(mSureContent);
            if (mSureColor > 0 && getContext() != null) {
                sure.setTextColor(getContext().getResources().getColor(mSureColor));
            }
        }
        sure.setOnClickListener(v -> {
            if (selectDismiss) {
                dialog.dismiss();
            }
            if (null != mListener) {
                mListener.dismiss(true, 1);
            }
        });
    }

    /**
     * One callback for both buttons: cancel passes (false, 0), sure passes (true, 1).
     */
    public interface DismissListener {
        void dismiss(boolean isSure, int action);
    }
}
