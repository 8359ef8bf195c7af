/*
 * Bottom dialog that shows BottomGridBean options in a three-column grid and reports the tapped
 * option through OnSelectClickListener, closing after any tap. Options come from the list given to
 * getInstance; a missing or empty list shows a toast and closes the dialog immediately.
 */
package com.example.zzproduct.mvp.view.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.BottomGridBean;
import com.example.zzproduct.mvp.view.adapter.BottomSelectGridAdapter;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;
import com.evrolix.libutil.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 底部九宫格选择弹层
 */
public class BottomSelectGridDialog extends BaseDialog {

    //传递选项参数
    private static final String SELECT_OPTION = "select_option";
    //点击监听
    private OnSelectClickListener mOnSelectClickListener;

    /**
     * The cast needs a list whose class implements Serializable, such as ArrayList; any other list
     * fails here with a ClassCastException.
     */
    public static BottomSelectGridDialog getInstance(List<BottomGridBean> optionStrList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SELECT_OPTION, (Serializable) optionStrList);
        BottomSelectGridDialog dialog = new BottomSelectGridDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_bottom_select_grid;
    }

    @Override
    public void initView(DialogViewHolder viewHolder, final BaseDialog dialog) {
        final RecyclerView list = viewHolder.getView(R.id.bottom_select_rv);  //获取RecyclerView
        if (getArguments() != null) {
            List<BottomGridBean> optionArr = (List<BottomGridBean>) getArguments().getSerializable(SELECT_OPTION);
            if (optionArr == null || optionArr.isEmpty()) {
                ToastUtil.showShort("请先配置可选选项");
                dismiss();
                return;
            }
            BottomSelectGridAdapter adapter = new BottomSelectGridAdapter(getContext());
            // The tapped position is ignored; the listener gets the bean, and the dialog closes
            // even when no listener is set.
            adapter.addItemClickListener((position, data) -> {
                if (mOnSelectClickListener != null) {
                    mOnSelectClickListener.select(dialog, data);
                }
                dismiss();
            });
            list.setLayoutManager(new GridLayoutManager(getContext(),3));//设置网格布局
            list.setAdapter(adapter);    //给RecyclerView设置适配器
            adapter.update(optionArr);     //给RecyclerView填充数据
        }
        // Cancel is wired after the options branch, so it is set up even when no arguments were
        // given.
        TextView cancel = viewHolder.getView(R.id.bottom_select_tv_cancel);
        cancel.setOnClickListener(v -> this.dismiss());
    }


    public BottomSelectGridDialog setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    public interface OnSelectClickListener {
        void select(BaseDialog dialog, BottomGridBean data);
    }
}
