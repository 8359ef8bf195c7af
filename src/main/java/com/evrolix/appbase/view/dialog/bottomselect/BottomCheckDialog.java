/*
 * Bottom sheet of option tiles in a three-column grid where the user picks one or several strings.
 * The options and the starting selection come from the arguments; initView copies them into mList
 * and mHistories and hands that same mHistories to the adapter, so each click edits it in place
 * and then redraws. Sure passes mHistories to the listener and dismisses. While a required
 * selection is missing, the sure button is gray and unclickable.
 */
package com.evrolix.appbase.view.dialog.bottomselect;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.appbase.R;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

import java.util.ArrayList;

/**
 * 底部弹框
 */
public class BottomCheckDialog extends BaseDialog {
    private static final String SELECT_OPTION = "select_option";
    private static final String HISTORY_SELECT = "history_select";

    private String mTitleStr;
    private ArrayList<String> mList;
    private ArrayList<String> mHistories;
    private OnSelectClickListener mOnSelectClickListener;
    /**
     * Single mode replaces the selection on click; otherwise each click toggles the item.
     */
    private boolean isSingleSelect; // 是否单一选择
    /**
     * When true, sure stays enabled even with nothing selected.
     */
    private boolean isCanAllUnSelect; // 是否可以都不选项

    public static BottomCheckDialog getInstance(ArrayList<String> data) {
        // Starts with an empty selection.
        return getInstance(data, new ArrayList<>());
    }

    public static BottomCheckDialog getInstance(ArrayList<String> data, ArrayList<String> histories) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECT_OPTION, data);
        bundle.putStringArrayList(HISTORY_SELECT, histories);
        BottomCheckDialog bottomSelectDialog = new BottomCheckDialog();
        bottomSelectDialog.setArguments(bundle);
        return bottomSelectDialog;
    }

    public BottomCheckDialog setDialogTitle(String title) {
        this.mTitleStr = title;
        return this;
    }

    public BottomCheckDialog setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
        return this;
    }

    public BottomCheckDialog setCanAllUnSelect(boolean canAllUnSelect) {
        isCanAllUnSelect = canAllUnSelect;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_bottom_check;
    }

    @Override
    public void initView(DialogViewHolder dialogViewHolder, BaseDialog dialog) {
        RecyclerView recyclerView = dialogViewHolder.getView(R.id.dialog_rv_list);

        TextView titleTv = dialogViewHolder.getView(R.id.dialog_tv_title);
        titleTv.setText(mTitleStr);

        TextView tvSure = dialogViewHolder.getView(R.id.dialog_tv_sure);
        // The listener gets the same list the clicks edited; dismiss runs after it returns.
        tvSure.setOnClickListener(v -> {
            if (mOnSelectClickListener != null) mOnSelectClickListener.select(dialog, mHistories);
            dismiss();
        });

        TextView tvCancel = dialogViewHolder.getView(R.id.dialog_tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());

        if (getArguments() != null) {
            mList = getArguments().getStringArrayList(SELECT_OPTION);
            mHistories = getArguments().getStringArrayList(HISTORY_SELECT);
            // Missing lists become empty, so the isEmpty checks and the adapter never see null.
            if (mHistories == null) mHistories = new ArrayList<>();
            if (mList == null) mList = new ArrayList<>();
            // Runs after setOnClickListener, which marks the view clickable; running it first
            // would let that call undo a disabled state.
            setSureBtnStateView(tvSure);
            BottomCheckAdapter adapter = new BottomCheckAdapter(getContext(), mList, mHistories);
            adapter.addItemClickListener((pos, item) -> {
                // Tapping the already-selected item in single mode keeps it selected, so clicks
                // never empty a single-mode selection.
                if (isSingleSelect) { // 单选
                    if (!adapter.isSelect(item)) {
                        mHistories.clear();
                        mHistories.add(item);
                    }
                } else {
                    // Example: selection [A], tap B gives [A, B], then tap A gives [B].
                    if (adapter.isSelect(item)) {
                        mHistories.remove(item);
                    } else {
                        mHistories.add(item);
                    }
                }
                // Both the sure button and every tile are refreshed, because in single mode the
                // tile selected before also changes.
                setSureBtnStateView(tvSure);
                adapter.notifyDataSetChanged();
            });

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * The state shows only through color and the clickable flag. Example: options [A, B], nothing
     * selected and isCanAllUnSelect false gives gray and unclickable; after tapping A it is dark
     * and clickable.
     */
    private void setSureBtnStateView(TextView tvSure) {
        if (isCanAllUnSelect) {
            tvSure.setTextColor(getResources().getColor(R.color.blackTxt));
            tvSure.setClickable(true);
        } else if (mHistories.isEmpty() || mList.isEmpty()) { // 需要选择一项 不能都不选
            tvSure.setTextColor(getResources().getColor(R.color.gray_cc));
            tvSure.setClickable(false);
        } else { // 已有选中项
            tvSure.setTextColor(getResources().getColor(R.color.blackTxt));
            tvSure.setClickable(true);
        }
    }

    public BottomCheckDialog setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    public interface OnSelectClickListener {
        void select(BaseDialog baseDialog, ArrayList<String> selectOptions);
    }

}
