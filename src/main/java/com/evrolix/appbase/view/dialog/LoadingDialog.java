package com.evrolix.appbase.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrolix.appbase.R;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

/**
 * 加载层
 */
public class LoadingDialog extends BaseDialog {
    private static final String LOADING_MSG = "loading_msg";
    private TextView mMsgTv;

    /**
     * An empty message keeps the text of the layout.
     */
    public static LoadingDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString(LOADING_MSG, msg);
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        // -1 gives a window that wraps the content instead of the screen width.
        fragment.setWidth(-1);
        return fragment;
    }

    /**
     * May be called before the view exists; the message is kept in the arguments and shown once
     * the view is created.
     */
    public void setLoadingMsg(String msg) {
        if (getArguments() != null) {
            getArguments().putString(LOADING_MSG, msg);
        }
        if (mMsgTv != null && !TextUtils.isEmpty(msg)) {
            mMsgTv.setText(msg);
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initView(DialogViewHolder holder, BaseDialog dialog) {
        mMsgTv = holder.getView(R.id.dialog_loading_tv_msg);
        String msg = getArguments() != null ? getArguments().getString(LOADING_MSG) : null;
        if (!TextUtils.isEmpty(msg)) {
            mMsgTv.setText(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMsgTv = null;
    }
}
