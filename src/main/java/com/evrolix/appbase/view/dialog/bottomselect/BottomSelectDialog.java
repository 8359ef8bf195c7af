/*
 * Bottom list of option strings, one per row with dividers, where a tap reports the chosen string
 * and its row position to a listener without dismissing; the cancel row only dismisses. The
 * options and an index come from the arguments, while the title and text color come from setters
 * that initView reads. A missing or empty list shows a toast and closes at once.
 */
package com.evrolix.appbase.view.dialog.bottomselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.appbase.R;
import com.evrolix.appbase.view.widget.RecycleViewDivider;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹框
 */
public class BottomSelectDialog extends BaseDialog {
    private static final String SELECT_OPTION = "select_option";
    private static final String HISTORY_SELECT = "history_select";

    private OnSelectClickListener mOnSelectClickListener;

    /**
     * 0 means no custom color; otherwise it is applied to the rows and to the cancel text.
     */
    private int mTextColor;
    private String mTitleStr;

    public static BottomSelectDialog getInstance(ArrayList<String> list) {
        // Passes -1 as the index.
        return getInstance(list, -1);
    }

    public static BottomSelectDialog getInstance(ArrayList<String> list, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECT_OPTION, list);
        bundle.putInt(HISTORY_SELECT, index);
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
        bottomSelectDialog.setArguments(bundle);
        return bottomSelectDialog;
    }

    public BottomSelectDialog setDialogTextColor(int textColor) {
        this.mTextColor = textColor;
        return this;
    }

    public BottomSelectDialog setDialogTitle(String title) {
        this.mTitleStr = title;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_bottom_select;
    }

    @Override
    public void initView(DialogViewHolder dialogViewHolder, BaseDialog dialog) {
        RecyclerView recyclerView = dialogViewHolder.getView(R.id.bottom_select_rv);

        if (getArguments() != null) {
            List<String> list = getArguments().getStringArrayList(SELECT_OPTION);
            if (list == null || list.isEmpty()) {
                // The toast asks for the options to be set up first; return skips the rest of
                // initView, including the cancel listener.
                ToastUtil.showShort("请先配置可选选项");
                dismiss();
                return;
            }

            BottomSelectAdapter adapter = new BottomSelectAdapter(getContext(), list);
            adapter.addItemClickListener((pos, item) -> {
                // 有标题时第一项为标题，不可点击
                boolean canClick = !TextUtils.isEmpty(mTitleStr) ? pos != 0 : true;
                if (mOnSelectClickListener != null && canClick) {
                    // The dialog stays open; the listener receives it and must call dismiss to
                    // close the sheet.
                    mOnSelectClickListener.select(BottomSelectDialog.this, item, pos);
                }
            });

            // Without a context, neither the divider nor a layout manager is set.
            if (getContext() != null) {
                recyclerView.addItemDecoration(new RecycleViewDivider(
                        getContext(), LinearLayoutManager.VERTICAL));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerView.setAdapter(adapter);

            if (!TextUtils.isEmpty(mTitleStr)) {
                adapter.setShowTitle(true);
                // Put at position 0, ahead of the options, after the adapter is attached.
                adapter.add(0, mTitleStr);
            }

            if (mTextColor != 0) {
                adapter.setTextColor(mTextColor);
                adapter.notifyDataSetChanged();
            }
        }

        TextView cancelTv = dialogViewHolder.getView(R.id.bottom_select_tv_cancel);
        cancelTv.setOnClickListener(v -> dismiss());
        // The cancel text uses the same custom color as the rows.
        if (mTextColor != 0) cancelTv.setTextColor(mTextColor);
    }

    public BottomSelectDialog setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    public interface OnSelectClickListener {
        void select(BaseDialog baseDialog, String switchStr, int action);

    }
}
