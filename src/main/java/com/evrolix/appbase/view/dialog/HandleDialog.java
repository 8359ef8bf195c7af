/*
 * Shows a one-button notice: newInstance packs title, message and button text into the arguments,
 * and initView copies each into its TextView and makes the button dismiss the dialog. With no
 * arguments, the layout texts stay and the button gets no click handler.
 */
package com.evrolix.appbase.view.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.evrolix.appbase.R;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

/**
 * 单按钮提示弹框
 */
public class HandleDialog extends BaseDialog {
    /**
     * Keys read back in initView; writer and reader must use the same key.
     */
    public static final String PLAN_HANDLE_TITLE = "plan_handle_title";
    public static final String PLAN_HANDLE_MESSAGE = "plan_handle_message";
    public static final String PLAN_HANDLE_SURE_CONTENT = "plan_handle_sure_content";

    public static HandleDialog newInstance(String title, String message, String sureContent) {
        Bundle args = new Bundle();
        args.putString(PLAN_HANDLE_TITLE, title);
        args.putString(PLAN_HANDLE_MESSAGE, message);
        args.putString(PLAN_HANDLE_SURE_CONTENT, sureContent);
        HandleDialog fragment = new HandleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_handle;
    }

    @Override
    public void initView(DialogViewHolder dialogViewHolder, BaseDialog dialog) {
        if (getArguments() != null) {
            // 标题赋值
            String title = getArguments().getString(PLAN_HANDLE_TITLE);
            String content = getArguments().getString(PLAN_HANDLE_MESSAGE);
            String sureContent = getArguments().getString(PLAN_HANDLE_SURE_CONTENT);

            TextView tvTitle = dialogViewHolder.getView(R.id.dialog_handle_tv_title);
            TextView tvContent = dialogViewHolder.getView(R.id.dialog_handle_tv_content);
            TextView tvSureContent = dialogViewHolder.getView(R.id.dialog_handle_tv_sure);

            // A null value shows as empty text, since TextView treats a null text as empty.
            tvTitle.setText(title);
            tvContent.setText(content);
            tvSureContent.setText(sureContent);

            // Dismissing is the only action; no result is reported to the caller.
            tvSureContent.setOnClickListener(v -> {
                dialog.dismiss();
            });


        }
    }



}
